package app.delegate;

import android.os.Bundle;

import app.injection.NavChildFragmentsProvider;
import app.recipient.NavigationHost;
import app.restore.view.RestoreBackupViewHolder;

import io.prirerix.feelingsdiary.R;
import io.prirerix.feelingsdiary.screen.lock.LockFragment;

import j3.u_2;

import java.util.Objects;

@x6.e_2(
        c = "io.prirerix.feelingsdiary.screen.root.delegate.RestoreBackupDelegate$tryRestoreDiary$1$1$1",
        f = "RestoreBackupDelegate.kt",
        l = {},
        m = "invokeSuspend"
)
public final class OpenLockScreenContinuation extends x6.h_2 implements d7.p_2 {
    public final RestoreBackupDelegate delegate;
    public final RestoreBackupViewHolder view;
    public OpenLockScreenContinuation(RestoreBackupDelegate delegate, RestoreBackupViewHolder restoreBackupViewHolder, v6.d_2<? super OpenLockScreenContinuation> continuation) {
        super(2, (v6.d_2) continuation);
        this.delegate = delegate;
        this.view = restoreBackupViewHolder;
    }
    @Override
    public Object c(Object scope, Object completion) {
        v6.d_2 continuation = (v6.d_2) completion;
        return new OpenLockScreenContinuation(this.delegate, this.view, continuation).g(t6.k_2.a);
    }
    @Override
    public final Object g(Object result) {
        u_2.r(result);
        NavChildFragmentsProvider provider = delegate.recipientCurtains;
        Objects.requireNonNull(provider);
        Objects.requireNonNull(LockFragment.Companion);
        Bundle args = new Bundle();
        args.putInt("KEY_REQUEST_CODE", R.string.restore_diary);
        args.putBoolean("KEY_BACKUP_PIN", true);
        NavigationHost.navigate$default(provider, R.id.lockFragment, args, null, 4, null);
        view.unlockButton();
        return t6.k_2.a;
    }
    @Override
    public final v6.d_2<t6.k_2> e(Object value, v6.d_2<?> continuation) {
        return (v6.d_2<t6.k_2>) (v6.d_2) new OpenLockScreenContinuation(this.delegate, this.view, (v6.d_2) continuation);
    }
}
