package app.delegate;

import android.widget.Toast;

import app.ui2.AdapterListener;

import io.prirerix.feelingsdiary.R;

import j3.u_2;

@x6.e_2(
        c = "io.prirerix.feelingsdiary.screen.root.delegate.RestoreBackupDelegate$checkAndRestoreDiary$1",
        f = "RestoreBackupDelegate.kt",
        l = {},
        m = "invokeSuspend"
)
public final class CheckAndRestoreDiaryContinuation extends x6.h_2 implements d7.p_2 {
    public final RestoreBackupDelegate delegate;
    public CheckAndRestoreDiaryContinuation(RestoreBackupDelegate delegate, v6.d_2<? super CheckAndRestoreDiaryContinuation> continuation) {
        super(2, (v6.d_2) continuation);
        this.delegate = delegate;
    }
    @Override
    public Object c(Object scope, Object completion) {
        v6.d_2 continuation = (v6.d_2) completion;
        return new CheckAndRestoreDiaryContinuation(this.delegate, continuation).g(t6.k_2.a);
    }

    @Override
    public final Object g(Object result) {
        u_2.r(result);
        AdapterListener eventObserver = delegate.eventStore.getListener();
        if (eventObserver != null) {
            eventObserver.onEnabledChanged(false);
        }
        Toast.makeText(delegate.context, R.string.backup_restored, 1).show();
        return t6.k_2.a;
    }
    @Override
    public final v6.d_2<t6.k_2> e(Object value, v6.d_2<?> continuation) {
        return (v6.d_2<t6.k_2>) (v6.d_2) new CheckAndRestoreDiaryContinuation(this.delegate, (v6.d_2) continuation);
    }
}
