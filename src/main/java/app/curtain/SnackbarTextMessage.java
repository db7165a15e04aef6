/*
 * SnackbarProvider for text that is already a String, shown for the stored duration.
 */
package app.curtain;

import android.view.ViewGroup;

import app.ui2.SnackbarProvider;

import com.google.android.material.snackbar.Snackbar;

import kotlin.jvm.internal.Intrinsics;

public final class SnackbarTextMessage implements SnackbarProvider {

    public final int duration;
    public final String message;

    public SnackbarTextMessage(String message, int duration) {
        this.message = message;
        this.duration = duration;
    }

    @Override
    public final Snackbar makeSnackbar(ViewGroup viewGroup) {
        String message = this.message;
        int duration = this.duration;
        // A null message throws here, before Snackbar.make, and the duration is passed through
        // unchanged.
        Intrinsics.checkNotNullParameter((Object)message, "$string");
        return Snackbar.make(viewGroup, message, duration);
    }
}
