/*
 * Builds the context a view inflates with when its attributes name a material theme overlay. wrap
 * reads the overlay from the attributes and the default style, then wraps the context with it. It
 * then reapplies any theme set on the view itself, so that theme takes precedence over the
 * overlay.
 */
package app.theme;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import app.context.ThemedContextWrapper;

import io.prirerix.feelingsdiary.R;

public class ThemeOverlays {

    public static final int[] THEME_OVERLAY_ATTRS = {R.attr.materialThemeOverlay};

    public static final int[] THEME_ATTRS = {android.R.attr.theme, R.attr.theme};

    public static Context wrap(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray a = context.obtainStyledAttributes(attrs, THEME_OVERLAY_ATTRS, defStyleAttr, defStyleRes);
        int themeOverlayResId = a.getResourceId(0, 0);
        a.recycle();

        boolean isAlreadyWrapping = context instanceof ThemedContextWrapper
                && ((ThemedContextWrapper) context).themeResId == themeOverlayResId;

        // With no overlay, or a context that already wraps this same overlay, the given context is
        // returned, so the same overlay is not applied twice.
        if (themeOverlayResId == 0 || isAlreadyWrapping) {
            return context;
        }

        ThemedContextWrapper wrappedContext = new ThemedContextWrapper(context, themeOverlayResId);
        a = context.obtainStyledAttributes(attrs, THEME_ATTRS);
        int resId0 = a.getResourceId(0, 0);
        int resId1 = a.getResourceId(1, 0);
        a.recycle();

        // android:theme wins over the app theme attribute when both are set.
        int resId = resId0 != 0 ? resId0 : resId1;

        if (resId != 0) {
            Resources.Theme theme = wrappedContext.getTheme();
            // Passing true as the force argument lets the view's theme override values the overlay
            // has already set.
            theme.applyStyle(resId, true);
        }

        return wrappedContext;
    }
}
