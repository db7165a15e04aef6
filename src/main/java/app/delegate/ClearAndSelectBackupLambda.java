/*
 * Callback run on a restore view holder: it re-enables the holder's button and, when a backup name
 * is present, hands the delegate's store action a TryDecryptBackupLambda that carries that name.
 */
package app.delegate;

import app.restore.view.RestoreBackupViewHolder;

public final class ClearAndSelectBackupLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public final String backupName;
    public final RestoreBackupDelegate delegate;


    public ClearAndSelectBackupLambda(String name, RestoreBackupDelegate delegate) {
        super(1);
        this.backupName = name;
        this.delegate  = delegate;
    }

    @Override
    public Object invoke(Object p1) {
        RestoreBackupViewHolder item = (RestoreBackupViewHolder) p1;
        item.unlockButton();

        // With a null name, only the button is unlocked.
        if (backupName != null) {
            delegate.storeAction.invoke(new TryDecryptBackupLambda(delegate, backupName));
        }

        return kotlin.Unit.INSTANCE;
    }

}
