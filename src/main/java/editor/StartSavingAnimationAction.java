/*
 * Coroutine body that puts the editor's saving view into its saving state and starts a fresh
 * spinner thread for it, interrupting any thread it had before. The new thread is kept in the
 * view's thread field so that the next run can interrupt it.
 */
package editor;

import io.prirerix.feelingsdiary.screen.editor.EditorFragment;
import io.prirerix.feelingsdiary.view.SavingView;

import app.view.coroutine.SpinAnimationRunnable;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "io.prirerix.feelingsdiary.screen.editor.EditorFragment$onViewCollect$2", f = "EditorFragment.kt", l = {}, m = "invokeSuspend")
public final class StartSavingAnimationAction extends SuspendLambda implements Function2<Object, Object, Object> {

  public final EditorFragment fragment;

  public StartSavingAnimationAction(EditorFragment fragment, Continuation<? super StartSavingAnimationAction> completion) {
    super(2, (Continuation) completion);
    this.fragment = fragment;
  }

  @Override
  public Object invoke(Object value, Object completion) {
    Continuation completion2 = (Continuation) completion;
    StartSavingAnimationAction action = new StartSavingAnimationAction(fragment, completion2);
    Unit value2 = ((Unit) value);
    return action.invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Continuation<Unit> create(Object value, Continuation<?> completion) {
    return (Continuation<Unit>) (Continuation) new StartSavingAnimationAction(fragment, (Continuation) completion);
  }

  @Override
  public final Object invokeSuspend(Object pendingValue) {
    ResultKt.throwOnFailure(pendingValue);
    SavingView view = fragment.savingView;
    if (view != null) {
      view.setSaving(true);
      // Restart the spinner thread
      Thread thread = view.thread;
      if (thread != null) {
        // The old thread is interrupted but not waited for, so it may still be running briefly
        // when the new one starts.
        thread.interrupt();
      }
      Thread runnable = new Thread(new SpinAnimationRunnable(view, 0));
      // Stored before start, so the field already names the new thread by the time it runs.
      view.thread = runnable;
      runnable.start();
      return Unit.INSTANCE;
    } else {
      // An unbound saving view throws, with the property reported as svStatus.
      Intrinsics.throwUninitializedPropertyAccessException("svStatus");
      throw null;
    }
  }
}
