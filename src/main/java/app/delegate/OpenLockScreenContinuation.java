/*
 * Coroutine body that sends the user to the lock screen to enter the backup pin. It builds
 * arguments holding a request code and a backup-pin flag, navigates the delegate's child
 * navigation host to the lock fragment, then re-enables the holder's button.
 * TryRestoreDiaryContinuation launches it in the delegate's scope for one unpack status.
 */
package app.delegate;

import android.os.Bundle;

import app.injection.NavChildFragmentsProvider;
import app.recipient.NavigationHost;
import app.restore.view.RestoreBackupViewHolder;

import io.prirerix.feelingsdiary.R;
import io.prirerix.feelingsdiary.screen.lock.LockFragment;

import kotlin.ResultKt;

import java.util.Objects;

@kotlin.coroutines.jvm.internal.DebugMetadata(
        c = "io.prirerix.feelingsdiary.screen.root.delegate.RestoreBackupDelegate$tryRestoreDiary$1$1$1",
        f = "RestoreBackupDelegate.kt",
        l = {},
        m = "invokeSuspend"
)
public final class OpenLockScreenContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final RestoreBackupDelegate delegate;
    public final RestoreBackupViewHolder view;
    public OpenLockScreenContinuation(RestoreBackupDelegate delegate, RestoreBackupViewHolder restoreBackupViewHolder, kotlin.coroutines.Continuation<? super OpenLockScreenContinuation> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.delegate = delegate;
        this.view = restoreBackupViewHolder;
    }
    @Override
    public Object invoke(Object scope, Object completion) {
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) completion;
        return new OpenLockScreenContinuation(this.delegate, this.view, continuation).invokeSuspend(kotlin.Unit.INSTANCE);
    }
    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        NavChildFragmentsProvider provider = delegate.recipientCurtains;
        // Fails fast with NullPointerException when the delegate has no navigation provider.
        Objects.requireNonNull(provider);
        // Only checks that LockFragment's Args holder is non-null; the bundle is filled directly
        // below.
        Objects.requireNonNull(LockFragment.Args);
        Bundle args = new Bundle();
        // The restore_diary string id is the value stored as the request code.
        args.putInt("KEY_REQUEST_CODE", R.string.restore_diary);
        args.putBoolean("KEY_BACKUP_PIN", true);
        NavigationHost.navigateTo$default(provider, R.id.lockFragment, args, null, 4, null);
        // The button is unlocked after the navigate call returns.
        view.unlockButton();
        return kotlin.Unit.INSTANCE;
    }
    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new OpenLockScreenContinuation(this.delegate, this.view, (kotlin.coroutines.Continuation) continuation);
    }
}
