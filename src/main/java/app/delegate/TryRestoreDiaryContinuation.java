/*
 * Coroutine body for the first restore step: it imports the backup at the Uri into the delegate's
 * source path, unpacks it, and branches on the returned status. Ordinal 0 shows the generic error,
 * 2 shows the out-of-date message, 3 opens the lock screen for a pin, and 4 continues the restore
 * from the source path; other ordinals change nothing. An exception from import or unpack unlocks
 * the button and sends the exception's text to the listener of the holder's controller.
 */
package app.delegate;

import android.net.Uri;

import app.billing.DiaryBackup;
import app.restore.view.RestoreBackupViewHolder;
import app.ui2.AdapterListener;

import io.prirerix.feelingsdiary.R;

import kotlin.ResultKt;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.Objects;

@kotlin.coroutines.jvm.internal.DebugMetadata(
        c = "io.prirerix.feelingsdiary.screen.root.delegate.RestoreBackupDelegate$tryRestoreDiary$1$1",
        f = "RestoreBackupDelegate.kt",
        l = {},
        m = "invokeSuspend"
)
public final class TryRestoreDiaryContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final RestoreBackupDelegate delegate;
    public final Uri backupUri;
    public final RestoreBackupViewHolder view;
    public TryRestoreDiaryContinuation(RestoreBackupDelegate delegate, Uri uri, RestoreBackupViewHolder view, kotlin.coroutines.Continuation<? super TryRestoreDiaryContinuation> continuation) {
        super(2, (kotlin.coroutines.Continuation)continuation);
        this.delegate = delegate;
        this.backupUri = uri;
        this.view = view;
    }
    @Override
    public Object invoke(Object scope, Object completion) {
        return new TryRestoreDiaryContinuation(this.delegate, this.backupUri, this.view, (kotlin.coroutines.Continuation)completion).invokeSuspend(kotlin.Unit.INSTANCE);
    }
    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        DiaryBackup.BackupStatus status;
        try {
            // importBackupFile returns the file that unpackBackup then reads; an exception from
            // either call lands in the catch below.
            File importBackupFile = delegate.databaseCopier.importBackupFile(backupUri, delegate.backupSourcePath);
            status = delegate.databaseCopier.unpackBackup(importBackupFile);
        } catch (Exception e) {
            view.unlockButton();
            RestoreBackupViewHolder holder = view;
            // toString gives the exception's class name followed by its message, when there is
            // one.
            String error = e.toString();
            Objects.requireNonNull(holder);
            Intrinsics.checkNotNullParameter(error, "string");
            AdapterListener eventObserver = holder.controller.getListener();
            if (eventObserver != null) {
                eventObserver.onMessage(error, -1);
            }
            // Returns early, so no status branch runs after a failure.
            return kotlin.Unit.INSTANCE;
        }

        int state = status.ordinal();
        if (state == 0) {
            RestoreBackupViewHolder viewHolder = this.view;
            viewHolder.unlockButton();
            viewHolder.setPosition(R.string.default_error_msg);
        } else if (state == 2) {
            RestoreBackupViewHolder viewHolder2 = this.view;
            viewHolder2.unlockButton();
            viewHolder2.setPosition(R.string.backup_app_out_of_date);
        } else {
            if (state != 3) {
                if (state == 4) {
                    RestoreBackupDelegate restoreBackupDelegate = this.delegate;
                    RestoreBackupDelegate.restoreFromPath(restoreBackupDelegate, restoreBackupDelegate.backupSourcePath);
                }
            } else {
                // The lock screen is launched as a separate coroutine with an empty context, so it
                // runs on the delegate scope's own dispatcher rather than the default dispatcher
                // this body was started on. The holder's button is unlocked in that coroutine, not
                // here.
                kotlinx.coroutines.BuildersKt.launch(delegate.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new OpenLockScreenContinuation(delegate, view, null));
            }
        }
        return kotlin.Unit.INSTANCE;
    }
    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new TryRestoreDiaryContinuation(this.delegate, this.backupUri, this.view, (kotlin.coroutines.Continuation) continuation);
    }
}
