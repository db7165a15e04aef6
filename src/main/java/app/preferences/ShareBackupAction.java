/*
 * Given a Context, shares the file at filePath through the system chooser, using a content URI
 * from the app's FileProvider. Returns whether any activity can take the share.
 */
package app.preferences;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import io.prirerix.feelingsdiary.R;

import java.io.File;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShareBackupAction extends Lambda implements Function1 {
    public final String filePath;

    public ShareBackupAction(String filePath) {
        super(1);
        this.filePath = filePath;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        Context context = (Context) obj;
        Intrinsics.checkNotNullParameter(context, "$this$context");
        // The authority must match the provider declared for the package, and the file must lie
        // under its configured paths; otherwise getUriForFile throws IllegalArgumentException.
        String stringPlus = Intrinsics.stringPlus(context.getPackageName(), ".FileProvider");
        File file = new File(this.filePath);
        Uri uri = FileProvider.getUriForFile(context, stringPlus, file);
        Intrinsics.checkNotNullExpressionValue(uri, "uri");
        Intrinsics.checkNotNullParameter(uri, "uri");
        Intent putExtra = new Intent("android.intent.action.SEND").setFlags(1).setType("*/*").putExtra("android.intent.extra.STREAM", uri);
        Intrinsics.checkNotNullExpressionValue(putExtra, "Intent(Intent.ACTION_SEN…Intent.EXTRA_STREAM, uri)");
        // If no activity resolves, nothing is started and false is returned, so startActivity is
        // never reached without a handler.
        boolean canShare = context.getPackageManager().resolveActivity(putExtra, 0) != null;
        if (canShare) {
            context.startActivity(Intent.createChooser(putExtra, context.getString(R.string.pref_backup_diary)));
        }
        return Boolean.valueOf(canShare);
    }
}
