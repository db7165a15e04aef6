/*
 * Coroutine body that copies a Note into the editor's text fields. invoke or create makes a fresh
 * instance holding the note in pendingValue. invokeSuspend then writes the note's location, title
 * and body into etPlace, etTitle and etNote, in that order. It finishes without suspending and
 * returns Unit.
 */
package editor;

import android.widget.EditText;

import app.diary.model.Note;
import io.prirerix.feelingsdiary.screen.editor.EditorFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "io.prirerix.feelingsdiary.screen.editor.EditorFragment$onViewCollect$1", f = "EditorFragment.kt", l = {}, m = "invokeSuspend")
public final class FillEditorFieldsAction extends SuspendLambda implements Function2<Object, Object, Object> {

  // Set on the new instance by invoke or create before invokeSuspend reads it, so it holds the
  // Note to show.
  public Object pendingValue;

  public final EditorFragment fragment;

  public FillEditorFieldsAction(EditorFragment fragment, Continuation<? super FillEditorFieldsAction> completion) {
    super(2, (Continuation) completion);
    this.fragment = fragment;
  }

  @Override
  public Object invoke(Object value, Object completion) {
    Continuation completion2 = (Continuation) completion;
    // A new instance per call gives each note its own object, so the instance this is called on is
    // never changed.
    FillEditorFieldsAction action = new FillEditorFieldsAction(fragment, completion2);
    Note value2 = ((Note) value);
    action.pendingValue = value2;
    return action.invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Continuation<Unit> create(Object value, Continuation<?> completion) {
    FillEditorFieldsAction action = new FillEditorFieldsAction(fragment, (Continuation) completion);
    action.pendingValue = value;
    return (Continuation<Unit>) (Continuation) action;
  }

  @Override
  public final Object invokeSuspend(Object pendingValue) {
    // Rethrows if the resumed result carries a failure, before any field is touched.
    ResultKt.throwOnFailure(pendingValue);
    Note note = (Note) this.pendingValue;
    EditorFragment editorFragment =  this.fragment;
    EditText location2 = (EditText)editorFragment.etPlace;
    // Fields are filled in order; if a later view is unbound, the exception is thrown after the
    // earlier fields have already been set.
    if (location2 != null) {
      location2.setText(note.location);
      EditText editText = editorFragment.etTitle;
      if (editText != null) {
        editText.setText(note.title);
        EditText editText2 = editorFragment.etNote;
        if (editText2 != null) {
          editText2.setText(note.body);
        } else {
          Intrinsics.throwUninitializedPropertyAccessException("etNote");
          throw null;
        }
        return Unit.INSTANCE;
      }
      Intrinsics.throwUninitializedPropertyAccessException("etTitle");
      throw null;
    }
    Intrinsics.throwUninitializedPropertyAccessException("etPlace");
    throw null;
  }
}
