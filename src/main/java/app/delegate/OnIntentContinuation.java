/*
 * Coroutine body that hands a picked Uri to the delegate through setRestoreUri and does nothing
 * else. invoke and create each build a fresh copy that shares the same delegate and reference
 * holder.
 */
package app.delegate;

import android.net.Uri;

import kotlin.ResultKt;

@kotlin.coroutines.jvm.internal.DebugMetadata(
        c = "io.prirerix.feelingsdiary.screen.root.delegate.RestoreBackupDelegate$onIntent$1",
        f = "RestoreBackupDelegate.kt",
        l = {},
        m = "invokeSuspend"
)
public final class OnIntentContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final RestoreBackupDelegate delegate;
    // A shared reference holder whose element is read only when the body runs, so the stored value
    // is whatever it holds at that moment, not at construction.
    public final kotlin.jvm.internal.Ref.ObjectRef<Uri> pickedUri;

    public OnIntentContinuation(RestoreBackupDelegate delegate, kotlin.jvm.internal.Ref.ObjectRef<Uri> ref, kotlin.coroutines.Continuation<? super OnIntentContinuation> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.delegate = delegate;
        this.pickedUri  = ref;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) completion;
        return new OnIntentContinuation(this.delegate, this.pickedUri, continuation).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failure passed in as result is rethrown, and the Uri is then not stored.
        ResultKt.throwOnFailure(result);
        delegate.setRestoreUri(pickedUri.element);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new OnIntentContinuation(this.delegate, this.pickedUri, (kotlin.coroutines.Continuation) continuation);
    }
}
