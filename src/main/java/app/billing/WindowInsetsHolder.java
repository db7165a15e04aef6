/*
 * Gives access to the window's status-bar and navigation-bar appearance through property delegates
 * taken from AppStore. The window and the insets controller are read through the delegates'
 * getValue, each passed its own KProperty descriptor from the static array. The light-bar getters
 * and setters all go through the controller: while it is null, they read false or do nothing.
 */
package app.billing;

import android.view.Window;

import app.settings.AppStore;
import app.ui.StrongPropertyRef;
import app.ui.WeakPropertyRef;
import kotlin.reflect.KProperty;
import androidx.core.view.WindowInsetsControllerCompat;

public final class WindowInsetsHolder {
    public static final KProperty[] delegatedProperties;

    public final WeakPropertyRef windowDelegate;
    public final StrongPropertyRef controllerDelegate;
    public boolean initialized;

    static {
        // Index 0 describes window and index 1 controller; getWindow and getController pass these
        // same slots, so the order must stay matched.
        KProperty[] properties = new KProperty[2];
        properties[0] = new kotlin.jvm.internal.PropertyReference1Impl(WindowInsetsHolder.class, "window", "getWindow()Landroid/view/Window;", 0);
        properties[1] = new kotlin.jvm.internal.PropertyReference1Impl(WindowInsetsHolder.class, "controller",
                "getController()Landroidx/core/view/WindowInsetsControllerCompat;", 0);
        delegatedProperties = properties;
    }

    public WindowInsetsHolder(AppStore store) {
        // The holder keeps the store's delegate objects, not their values, so each getter reads
        // through them afresh.
        windowDelegate = store.windowRef;
        controllerDelegate = store.controllerRef;
    }

    public final Window getWindow() {
        return (Window) windowDelegate.getValue(this, delegatedProperties[0]);
    }

    public final WindowInsetsControllerCompat getController() {
        return (WindowInsetsControllerCompat) controllerDelegate.getValue(this, delegatedProperties[1]);
    }

    /** Whether the status bar has dark icons (for a light background); false with no controller. */
    public final boolean getLightStatusBar() {
        WindowInsetsControllerCompat controller = getController();
        return controller != null && controller.isAppearanceLightStatusBars();
    }

    public final void setLightStatusBar(boolean light) {
        WindowInsetsControllerCompat controller = getController();
        // Without a controller the request is dropped, not stored for later.
        if (controller != null) {
            controller.setAppearanceLightStatusBars(light);
        }
    }

    /** Whether the navigation bar has dark icons; false with no controller. */
    public final boolean getLightNavigationBar() {
        WindowInsetsControllerCompat controller = getController();
        return controller != null && controller.isAppearanceLightNavigationBars();
    }

    public final void setLightNavigationBar(boolean light) {
        WindowInsetsControllerCompat controller = getController();
        if (controller != null) {
            controller.setAppearanceLightNavigationBars(light);
        }
    }
}
