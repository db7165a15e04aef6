package app.billing2;

/**
 * Where a circular reveal around a view starts: the view's centre (relative to the system insets)
 * and its half-diagonal, as RevealAnimationUtils.calculateRevealInfo measures them.
 */
public final class RevealInfo {
    public final int centerX;
    public final int centerY;
    public final float radius;

    public RevealInfo(int centerX, int centerY, float radius) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.radius = radius;
    }
}
