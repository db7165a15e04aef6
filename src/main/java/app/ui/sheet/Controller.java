package app.ui.sheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The main screen's handle that a page uses to show a snackbar in the screen's container (above the
 * floating action button) and to dismiss it.
 */
public interface Controller {
    void showSnackbar(int messageRes, int duration, int actionRes, Function0<Unit> onAction);

    void dismissSnackbar();
}
