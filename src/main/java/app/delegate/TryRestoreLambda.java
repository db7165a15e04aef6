package app.delegate;

import android.net.Uri;

import app.restore.view.RestoreBackupViewHolder;

import j3.u_2;

import coroutines.g0_2;

public final class TryRestoreLambda extends e7.k_2 implements d7.l_2 {

    public final RestoreBackupDelegate delegate;
    public final Uri backupUri;

    public TryRestoreLambda(RestoreBackupDelegate backupDelegate, Uri uri) {
        super(1);
        this.delegate = backupDelegate;
        this.backupUri = uri;
    }

    @Override
    public Object f(Object p1) {

        RestoreBackupViewHolder v = (RestoreBackupViewHolder) p1;
        v.setLoading(true);
        u_2.l(delegate.scope, g0_2.a, 0, new TryRestoreDiaryContinuation(delegate, backupUri, v, null), 2, null);
        return t6.k_2.a;
    }

}
