package app.delegate;

import android.net.Uri;

import j3.u_2;

@x6.e_2(
        c = "io.prirerix.feelingsdiary.screen.root.delegate.RestoreBackupDelegate$onIntent$1",
        f = "RestoreBackupDelegate.kt",
        l = {},
        m = "invokeSuspend"
)
public final class OnIntentContinuation extends x6.h_2 implements d7.p_2 {

    public final RestoreBackupDelegate delegate;
    public final e7.t_2<Uri> pickedUri;

    public OnIntentContinuation(RestoreBackupDelegate delegate, e7.t_2<Uri> ref, v6.d_2<? super OnIntentContinuation> continuation) {
        super(2, (v6.d_2) continuation);
        this.delegate = delegate;
        this.pickedUri  = ref;
    }

    @Override
    public Object c(Object scope, Object completion) {
        v6.d_2 continuation = (v6.d_2) completion;
        return new OnIntentContinuation(this.delegate, this.pickedUri, continuation).g(t6.k_2.a);
    }

    @Override
    public final Object g(Object result) {
        u_2.r(result);
        delegate.setRestoreUri(pickedUri.a);
        return t6.k_2.a;
    }

    @Override
    public final v6.d_2<t6.k_2> e(Object value, v6.d_2<?> continuation) {
        return (v6.d_2<t6.k_2>) (v6.d_2) new OnIntentContinuation(this.delegate, this.pickedUri, (v6.d_2) continuation);
    }
}
