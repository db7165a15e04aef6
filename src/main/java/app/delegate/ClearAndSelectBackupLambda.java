package app.delegate;

import app.restore.view.RestoreBackupViewHolder;

public final class ClearAndSelectBackupLambda extends e7.k_2 implements d7.l_2 {

    public final String backupName;
    public final RestoreBackupDelegate delegate;


    public ClearAndSelectBackupLambda(String name, RestoreBackupDelegate delegate) {
        super(1);
        this.backupName = name;
        this.delegate  = delegate;
    }

    @Override
    public Object f(Object p1) {
        RestoreBackupViewHolder item = (RestoreBackupViewHolder) p1;
        item.unlockButton();

        if (backupName != null) {
            delegate.storeAction.dispatch(new TryDecryptBackupLambda(delegate, backupName));
        }

        return t6.k_2.a;
    }

}
