/*
 * Shows snackbars for a fragment, with each new one replacing the previous one shown through this
 * helper. showSnackbar dismisses the current snackbar, then builds a new one with an optional
 * action. It registers this helper as the new snackbar's callback, so onDismissed clears the
 * reference when that same snackbar goes away. undoDelete builds on showSnackbar to offer an undo,
 * and show and hide only forward their calls.
 */
package app.ui.sheet;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

import kotlin.Unit;
import app.curtain.ClickHandler;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.diary.model.Note;
import io.prirerix.feelingsdiary.R;
import kotlin.jvm.internal.Intrinsics;

public final class SnackbarHelper extends BaseTransientBottomBar.BaseCallback {
    public final Fragment fragment;
    /**
     * Holds the snackbar last shown through this helper. It is null before any has been shown and
     * after that one is dismissed.
     */
    public Snackbar snackbar;

    public SnackbarHelper(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismissed(Object transientBottomBar, int event) {
        // The identity check keeps a late dismissal of an older snackbar from clearing the
        // reference to a newer one.
        if (transientBottomBar == snackbar) {
            snackbar = null;
        }
    }

    /** showSnackbar, under the name the catalog page's undo calls. */
    public final void show(View view, int messageRes, int duration, int actionRes, Function0<Unit> action) {
        showSnackbar(view, messageRes, duration, actionRes, action);
    }

    /** dismiss, under the name the catalog page's undo calls. */
    public final void hide() {
        dismiss();
    }

    public final void dismiss() {
        Snackbar current = snackbar;
        if (current != null) {
            current.dismiss();
        }
    }

    @SuppressLint({"ResourceType"})
    public final void showSnackbar(View view, int messageRes, int duration, int actionRes, Function0<Unit> action) {
        boolean resumed;
        Intrinsics.checkNotNullParameter(view, "view");
        // 7 is the fragment's resumed state.
        if (fragment.isResumed()) {
            resumed = true;
        } else {
            resumed = false;
        }
        // When the fragment is not resumed, nothing is shown and the current snackbar stays as it
        // is.
        if (resumed) {
            Snackbar current = snackbar;
            if (current != null) {
                current.dismiss();
            }
            CharSequence text = view.getResources().getText(messageRes);
            Snackbar make = Snackbar.make(view, text, duration);
            // An actionRes of 0 or below means the snackbar gets no action button.
            if (actionRes > 0) {
                make.setAction(actionRes, (View.OnClickListener) new ClickHandler(action));
            }
            BaseTransientBottomBar.BaseCallback baseCallback = this;
            make.addCallback(baseCallback);
            Snackbar shown = make;
            shown.show();
            // The snackbar is stored only after show, so that dismiss and the identity check in
            // onDismissed act on this instance.
            snackbar = shown;
        }
    }

    /**
     * Offers to undo the removal of card: a "removed" snackbar on the fragment's view whose undo
     * action hands the card to onUndo.
     */
    public final void undoDelete(Note card, Function1<? super Note, Unit> onUndo) {
        // requireView throws if the fragment has no view. The lambda captures card, so the undo
        // hands back the same object.
        showSnackbar(fragment.requireView(), R.string.removed, Snackbar.LENGTH_LONG, R.string.undo, () -> {
            onUndo.invoke(card);
            return Unit.INSTANCE;
        });
    }
}
