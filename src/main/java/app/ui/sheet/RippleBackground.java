package app.ui.sheet;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;

/**
 * A ripple over a content layer, used as a view's background, whose bounds the owning view places
 * itself (around one child rather than the whole view).
 */
public final class RippleBackground extends RippleDrawable {

    public RippleBackground(ColorStateList color, Drawable content, Drawable mask) {
        super(color, content, mask);
    }

    /**
     * Moves the ripple and its layers to the given bounds. The owner calls it before drawing.
     */
    public final void updateBounds(int left, int top, int right, int bottom) {
        setBounds(left, top, right, bottom);
    }
}
