/*
 * Computes a circular-reveal centre and radius from a view. The centre is the view's window
 * position plus half its size, minus the left and top system insets. The radius is the view's
 * half-diagonal. It returns null when the view's top lies below clipBounds.
 */
package app.ui.sheet;

import android.view.View;

import app.billing2.RevealInfo;
import androidx.core.graphics.Insets;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public final class RevealAnimationUtils {
    public static final RevealInfo calculateRevealInfo(View view, int clipBounds) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        // clipBounds is compared with the view's y coordinate in window pixels, so a view starting
        // further down gets no reveal.
        if (location[1] > clipBounds) return null;

        WindowInsetsCompat windowInsetsCompat = ViewCompat.getRootWindowInsets(view);
        if (windowInsetsCompat == null) {
            windowInsetsCompat = WindowInsetsCompat.CONSUMED;
        }
        Intrinsics.checkNotNullExpressionValue(windowInsetsCompat, "ViewCompat.getRootWindow…ndowInsetsCompat.CONSUMED");
        Insets systemInsets = windowInsetsCompat.getInsets(15);
        Intrinsics.checkNotNullExpressionValue(systemInsets, "insets.getInsets(typeMask)");

        int cX = (location[0] + (view.getWidth() / 2)) - systemInsets.left;
        int cY = (location[1] + (view.getHeight() / 2)) - systemInsets.top;

        // Radius from the view's centre to its corners.
        double halfWidth = (double) (((float) view.getWidth()) / 2.0f);
        // For example, a 60×80 view gives a radius of sqrt(30² + 40²) = 50.
        float radius = (float) Math.sqrt((float) Math.pow(halfWidth, 2.0d) + (float) Math.pow((double) (((float) view.getHeight()) / 2.0f), 2.0d));
        return new RevealInfo(cX, cY, radius);
    }
}
