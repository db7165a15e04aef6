/*
 * Callback that switches the restore holder to its loading state and launches
 * TryDecryptBackupContinuation on the default dispatcher in the delegate's scope, passing its
 * stored string as the pin. It returns right after the launch; the outcome reaches the holder from
 * the coroutine.
 */
package app.delegate;

import app.restore.view.RestoreBackupViewHolder;

import kotlinx.coroutines.BuildersKt;

import kotlinx.coroutines.Dispatchers;

public final class TryDecryptBackupLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public final RestoreBackupDelegate delegate;
    public final String fileName;

    public TryDecryptBackupLambda(RestoreBackupDelegate backupDelegate, String fileName) {
        super(1);
        this.delegate = backupDelegate;
        this.fileName  = fileName;
    }

    @Override
    public Object invoke(Object p1) {

        RestoreBackupViewHolder v = (RestoreBackupViewHolder) p1;
        v.setLoading(true);
        BuildersKt.launch(delegate.scope, Dispatchers.getDefault(), kotlinx.coroutines.CoroutineStart.DEFAULT, new TryDecryptBackupContinuation(delegate, fileName, v, null));

        return kotlin.Unit.INSTANCE;
    }

}
