/*
 * Callback that switches the restore holder to its loading state and launches
 * TryRestoreDiaryContinuation for its Uri on the default dispatcher in the delegate's scope. It
 * returns at once; import, unpack and the follow-up steps run in that coroutine.
 */
package app.delegate;

import android.net.Uri;

import app.restore.view.RestoreBackupViewHolder;

import kotlinx.coroutines.BuildersKt;

import kotlinx.coroutines.Dispatchers;

public final class TryRestoreLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public final RestoreBackupDelegate delegate;
    public final Uri backupUri;

    public TryRestoreLambda(RestoreBackupDelegate backupDelegate, Uri uri) {
        super(1);
        this.delegate = backupDelegate;
        this.backupUri = uri;
    }

    @Override
    public Object invoke(Object p1) {

        RestoreBackupViewHolder v = (RestoreBackupViewHolder) p1;
        v.setLoading(true);
        BuildersKt.launch(delegate.scope, Dispatchers.getDefault(), kotlinx.coroutines.CoroutineStart.DEFAULT, new TryRestoreDiaryContinuation(delegate, backupUri, v, null));
        return kotlin.Unit.INSTANCE;
    }

}
