package app.delegate;

import android.net.Uri;

import app.billing.DiaryBackup;
import app.restore.view.RestoreBackupViewHolder;
import app.ui2.AdapterListener;

import io.prirerix.feelingsdiary.R;

import j3.u_2;

import k3.m2_2;

import java.io.File;
import java.util.Objects;

@x6.e_2(
        c = "io.prirerix.feelingsdiary.screen.root.delegate.RestoreBackupDelegate$tryRestoreDiary$1$1",
        f = "RestoreBackupDelegate.kt",
        l = {},
        m = "invokeSuspend"
)
public final class TryRestoreDiaryContinuation extends x6.h_2 implements d7.p_2 {
    public final RestoreBackupDelegate delegate;
    public final Uri backupUri;
    public final RestoreBackupViewHolder view;
    public TryRestoreDiaryContinuation(RestoreBackupDelegate delegate, Uri uri, RestoreBackupViewHolder view, v6.d_2<? super TryRestoreDiaryContinuation> continuation) {
        super(2, (v6.d_2)continuation);
        this.delegate = delegate;
        this.backupUri = uri;
        this.view = view;
    }
    @Override
    public Object c(Object scope, Object completion) {
        return new TryRestoreDiaryContinuation(this.delegate, this.backupUri, this.view, (v6.d_2)completion).g(t6.k_2.a);
    }
    @Override
    public final Object g(Object result) {
        u_2.r(result);
        DiaryBackup.BackupStatus status;
        try {
            File importBackupFile = delegate.databaseCopier.importBackupFile(backupUri, delegate.backupSourcePath);
            status = delegate.databaseCopier.unpackBackup(importBackupFile);
        } catch (Exception e) {
            view.unlockButton();
            RestoreBackupViewHolder holder = view;
            String error = e.toString();
            Objects.requireNonNull(holder);
            m2_2.e(error, "string");
            AdapterListener eventObserver = holder.controller.getListener();
            if (eventObserver != null) {
                eventObserver.onMessage(error, -1);
            }
            return t6.k_2.a;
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
                u_2.l(delegate.scope, null, 0, new OpenLockScreenContinuation(delegate, view, null), 3, null);
            }
        }
        return t6.k_2.a;
    }
    @Override
    public final v6.d_2<t6.k_2> e(Object value, v6.d_2<?> continuation) {
        return (v6.d_2<t6.k_2>) (v6.d_2) new TryRestoreDiaryContinuation(this.delegate, this.backupUri, this.view, (v6.d_2) continuation);
    }
}
