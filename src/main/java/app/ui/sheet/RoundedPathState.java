/*
 * Mutable edge coordinates (left, top, right, bottom) paired with a replaceable path and a fixed
 * cached path.
 */
package app.ui.sheet;

import android.graphics.Path;

public final class RoundedPathState {
    public int left;
    public int top;
    public int right;
    public int bottom;
    public Path path = new Path();
    public final Path cachedPath = new Path();
}
