package app.delegate;

import app.restore.view.RestoreBackupViewHolder;

import j3.u_2;

import coroutines.g0_2;

public final class TryDecryptBackupLambda extends e7.k_2 implements d7.l_2 {

    public final RestoreBackupDelegate delegate;
    public final String fileName;

    public TryDecryptBackupLambda(RestoreBackupDelegate backupDelegate, String fileName) {
        super(1);
        this.delegate = backupDelegate;
        this.fileName  = fileName;
    }

    @Override
    public Object f(Object p1) {

        RestoreBackupViewHolder v = (RestoreBackupViewHolder) p1;
        v.setLoading(true);
        u_2.l(delegate.scope, g0_2.a, 0, new TryDecryptBackupContinuation(delegate, fileName, v, null), 2, null);

        return t6.k_2.a;
    }

}
