/*
 * Lets a caller build a Snackbar for a given parent view group.
 */
package app.ui2;

import android.view.ViewGroup;

import com.google.android.material.snackbar.Snackbar;

public interface SnackbarProvider {
    Snackbar makeSnackbar(ViewGroup parent);
}
