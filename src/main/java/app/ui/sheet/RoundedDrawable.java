package app.ui.sheet;

import android.graphics.drawable.GradientDrawable;

/**
 * A filled rectangle with rounded corners (corner radius and stroke set by its owner) whose bounds
 * the owning view places itself, for example around only part of its children.
 */
public final class RoundedDrawable extends GradientDrawable {

    public RoundedDrawable(int color) {
        setShape(GradientDrawable.RECTANGLE);
        setColor(color);
    }

    /**
     * Moves the drawable to the given bounds. The owner calls it before drawing, so the shape
     * follows the children it frames.
     */
    public final void updateBounds(int left, int top, int right, int bottom) {
        placing = true;
        setBounds(left, top, right, bottom);
        placing = false;
    }

    private boolean placing;

    /** Only the owner places it: the view's own sizing of its background to its whole size is ignored. */
    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        if (placing) super.setBounds(left, top, right, bottom);
    }
}
