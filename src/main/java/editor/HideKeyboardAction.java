/*
 * Coroutine body that hides the soft keyboard from the editor fragment's root view each time it
 * runs. The Unit value it receives carries no data, so invoke and create need only the fragment
 * and the continuation.
 */
package editor;

import app.moods.AppUtilsKt;
import io.prirerix.feelingsdiary.screen.editor.EditorFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "io.prirerix.feelingsdiary.screen.editor.EditorFragment$onViewCollect$10", f = "EditorFragment.kt", l = {}, m = "invokeSuspend")
public final class HideKeyboardAction extends SuspendLambda implements Function2<Object, Object, Object> {

  public final EditorFragment fragment;

  public HideKeyboardAction(EditorFragment fragment, Continuation<? super HideKeyboardAction> completion) {
    super(2, (Continuation) completion);
    this.fragment = fragment;
  }

  @Override
  public Object invoke(Object value, Object completion) {
    Continuation completion2 = (Continuation) completion;
    HideKeyboardAction action = new HideKeyboardAction(fragment, completion2);
    Unit value2 = ((Unit) value);
    // The received value is cast to Unit, so a value of any other type throws ClassCastException.
    return action.invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Continuation<Unit> create(Object value, Continuation<?> completion) {
    return (Continuation<Unit>) (Continuation) new HideKeyboardAction(fragment, (Continuation) completion);
  }

  @Override
  public final Object invokeSuspend(Object pendingValue) {
    ResultKt.throwOnFailure(pendingValue);
    // requireView throws IllegalStateException if the fragment has no view at this point.
    AppUtilsKt.hideKeyboard(fragment.requireView());
    return Unit.INSTANCE;
  }
}
