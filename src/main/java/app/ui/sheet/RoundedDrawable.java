package app.ui.sheet;

import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;

/**
 * A filled rectangle with rounded corners (corner radius and stroke set by its owner) whose bounds
 * the owning view places itself, for example around only part of its children.
 */
public final class RoundedDrawable extends GradientDrawable {
    /** The bounds the owner placed; empty (nothing drawn) until it places them. */
    private final Rect placed = new Rect();

    public RoundedDrawable(int color) {
        setShape(GradientDrawable.RECTANGLE);
        setColor(color);
    }

    /**
     * Moves the drawable to the given bounds. The owner calls it before drawing, so the shape
     * follows the children it frames.
     */
    public final void updateBounds(int left, int top, int right, int bottom) {
        placed.set(left, top, right, bottom);
        setBounds(left, top, right, bottom);
    }

    /** A view sets its background to its whole size when that changes: the owner's bounds stay. */
    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(placed.left, placed.top, placed.right, placed.bottom);
    }
}
