/*
 * Adapter that builds the restore-backup view holder from the delegate's current restoreUri. It
 * derives a backup name from the Uri, inflates the restore curtain layout, binds its button,
 * progress bar and file-name text, and wraps them together with the name, this adapter and the
 * delegate. restoreUri is read at the moment createHolder runs, so it has to be set before then.
 * Without a Uri or a path segment, no holder is made.
 */
package app.delegate;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import app.restore.view.RestoreBackupViewHolder;
import app.ui.binding.CurtainStack;
import app.ui2.HolderAdapter;
import app.ui2.ItemHolder;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import io.prirerix.feelingsdiary.R;

public final class RestoreBackupCurtainFactory extends HolderAdapter {

    public final RestoreBackupDelegate delegate;

    @Override
    public ItemHolder createHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        RestoreBackupDelegate delegate = this.delegate;
        // The name is the text after the last '/' in the Uri's last path segment: a segment
        // "Backups/diary.bak" gives "diary.bak", and a segment with no slash is kept whole.
        String backupName = null;
        Uri restoreUri = delegate.restoreUri;
        if (restoreUri != null) {
            String lastPathSegment = restoreUri.getLastPathSegment();
            if (lastPathSegment != null) {
                backupName = (String) kotlin.collections.CollectionsKt.last(kotlin.text.StringsKt.split(lastPathSegment,
                        new char[]{'/'}, false, 0));
            }
        }
        if (backupName == null) {
            Uri it = delegate.restoreUri;
            backupName = it != null ? it.getLastPathSegment() : null;
        }
        // Returns null instead of a holder when no name could be derived.
        if (backupName == null) {
            return null;
        }
        View view = inflater.inflate(R.layout.curtain_restore_backup, parent, false);
        // Id reported when a required child view is missing from the layout
        int missingId = R.id.restore_btn;
        // Children are looked up in the order button, progress bar, file-name text; the first one
        // not found leaves missingId on its id for the exception below.
        MaterialButton button = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.restore_btn);
        if (button != null) {
            LinearLayout layout = (LinearLayout) view;
            missingId = R.id.restore_pb;
            ProgressBar progressBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.restore_pb);
            if (progressBar != null) {
                missingId = R.id.restore_tv_file_name;
                MaterialTextView fileNameView = (MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.restore_tv_file_name);
                if (fileNameView != null) {
                    // The root LinearLayout is passed to the binding twice, in its first and third
                    // slots.
                    CurtainStack binding = new CurtainStack(layout, button, layout, progressBar, fileNameView);
                    return new RestoreBackupViewHolder(
                            backupName,
                            binding,
                            this,
                            this.delegate
                    );
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    public RestoreBackupCurtainFactory(RestoreBackupDelegate delegate) {
        this.delegate = delegate;
    }

}
