/*
 * Coroutine body that runs once a diary restore has finished: it switches the event store's
 * listener to disabled when a listener is set, then shows a long toast saying the backup was
 * restored. invoke builds a fresh copy bound to the given completion and runs it at once, and
 * create builds the same copy without running it.
 */
package app.delegate;

import android.widget.Toast;

import app.ui2.AdapterListener;

import io.prirerix.feelingsdiary.R;

import kotlin.ResultKt;

@kotlin.coroutines.jvm.internal.DebugMetadata(
        c = "io.prirerix.feelingsdiary.screen.root.delegate.RestoreBackupDelegate$checkAndRestoreDiary$1",
        f = "RestoreBackupDelegate.kt",
        l = {},
        m = "invokeSuspend"
)
public final class CheckAndRestoreDiaryContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final RestoreBackupDelegate delegate;
    public CheckAndRestoreDiaryContinuation(RestoreBackupDelegate delegate, kotlin.coroutines.Continuation<? super CheckAndRestoreDiaryContinuation> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.delegate = delegate;
    }
    @Override
    public Object invoke(Object scope, Object completion) {
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) completion;
        return new CheckAndRestoreDiaryContinuation(this.delegate, continuation).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failure handed in as result before any UI work runs.
        ResultKt.throwOnFailure(result);
        AdapterListener eventObserver = delegate.eventStore.getListener();
        if (eventObserver != null) {
            eventObserver.onEnabledChanged(false);
        }
        // The duration 1 is Toast.LENGTH_LONG.
        Toast.makeText(delegate.context, R.string.backup_restored, 1).show();
        return kotlin.Unit.INSTANCE;
    }
    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new CheckAndRestoreDiaryContinuation(this.delegate, (kotlin.coroutines.Continuation) continuation);
    }
}
