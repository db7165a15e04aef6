/*
 * SnackbarProvider that stores a string resource id and a duration, and resolves the text only
 * when the snackbar is built, using the parent view's resources.
 */
package app.curtain;

import android.view.ViewGroup;

import app.ui2.SnackbarProvider;

import com.google.android.material.snackbar.Snackbar;

public final class SnackbarResMessage implements SnackbarProvider {

    public final int messageRes;
    public final int duration;

    public SnackbarResMessage(int m, int d) {
        this.messageRes = m;
        this.duration = d;
    }

    @Override
    public final Snackbar makeSnackbar(ViewGroup viewGroup) {
        int messageRes = this.messageRes;
        int duration = this.duration;
        // getText keeps styled text and throws Resources.NotFoundException for an unknown id.
        CharSequence text = viewGroup.getResources().getText(messageRes);
        ViewGroup parent = viewGroup;
        return Snackbar.make(parent, text, duration);
    }
}
