/*
 * Coroutine body that shows a snackbar with the removed text. Its undo action is the editor click
 * listener of kind 4, which falls to that listener's default branch and runs the presenter
 * delegates' pending callbacks.
 */
package editor;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import io.prirerix.feelingsdiary.R;
import io.prirerix.feelingsdiary.screen.editor.EditorFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "io.prirerix.feelingsdiary.screen.editor.EditorFragment$onViewCollect$11", f = "EditorFragment.kt", l = {}, m = "invokeSuspend")
public final class ShowRemovedSnackbarAction extends SuspendLambda implements Function2<Object, Object, Object> {

  public final EditorFragment fragment;

  public ShowRemovedSnackbarAction(EditorFragment fragment, Continuation<? super ShowRemovedSnackbarAction> completion) {
    super(2, (Continuation) completion);
    this.fragment = fragment;
  }

  @Override
  public Object invoke(Object value, Object completion) {
    Continuation completion2 = (Continuation) completion;
    ShowRemovedSnackbarAction action = new ShowRemovedSnackbarAction(fragment, completion2);
    Unit value2 = ((Unit) value);
    return action.invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Continuation<Unit> create(Object value, Continuation<?> completion) {
    return (Continuation<Unit>) (Continuation) new ShowRemovedSnackbarAction(fragment, (Continuation) completion);
  }

  @Override
  public final Object invokeSuspend(Object pendingValue) {
    ResultKt.throwOnFailure(pendingValue);
    View view = fragment.requireView();
    // Duration 0 is Snackbar.LENGTH_LONG; the fragment's view only serves as the anchor from which
    // a parent is found.
    Snackbar snackbar = Snackbar.make(view, view.getResources().getText(R.string.removed), 0);
    EditorFragment editorFragment =  this.fragment;
    // Any kind outside 0 to 3 reaches the undo branch; 4 is the value used here.
    snackbar.setAction(R.string.undo, new EditorClickListener(editorFragment, 4));
    snackbar.show();
    return Unit.INSTANCE;
  }
}
