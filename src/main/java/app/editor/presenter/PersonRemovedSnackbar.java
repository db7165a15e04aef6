package app.editor.presenter;

import android.view.ViewGroup;

import com.google.android.material.snackbar.Snackbar;

import app.curtain.ClickHandler;
import app.ui2.SnackbarProvider;
import io.prirerix.feelingsdiary.R;

/**
 * The "removed" snackbar of a person taken off the selected emotion, shown in the emotion curtain.
 * Its undo runs the emotion delegate's pending action (ClickHandler kind 3).
 */
public final class PersonRemovedSnackbar implements SnackbarProvider {
    public final EmotionPresenterDelegate editor;

    public PersonRemovedSnackbar(EmotionPresenterDelegate editor) {
        this.editor = editor;
    }

    @Override
    public Snackbar makeSnackbar(ViewGroup parent) {
        // Duration 0 is Snackbar.LENGTH_LONG.
        Snackbar snackbar = Snackbar.make(parent, parent.getResources().getText(R.string.removed), 0);
        snackbar.setAction(R.string.undo, new ClickHandler(editor));
        return snackbar;
    }
}
