/*
 * Holds the paints and derived colors used to draw a shadow. The constructor sets black as the
 * shadow color, which derives three colors through ColorUtils and applies the first one to
 * shadowPaint. It also sets up a dithered fill paint and a copy of it for edge shadows.
 */
package app.shadow;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import coregraphics.ColorUtils;

public class ShadowPainter {
    public static final int[] shadowColors = new int[3];
    // Stops at 0, 0.5, 1.
    public static final float[] shadowStops = new float[]{0f, .5f, 1};
    public static final int[] extendedShadowColors = new int[4];
    // Stops at 0, 0, 0.5, 1.
    public static final float[] extendedShadowStops = new float[]{0f, 0f, .5f, 1};
    public int shadowAlpha;
    public int shadowMidColor;
    public int shadowEndColor;
    public final Paint shadowPaint;
    public final Paint edgePaint;
    public final Paint edgeShadowPaint;

    public final Path shadowPath = new Path();

    public Paint clearPaint = new Paint();

    public ShadowPainter() {
        shadowPaint = new Paint();
        // Must run after shadowPaint is created, since setShadowColor writes to it.
        setShadowColor(Color.BLACK);
        clearPaint.setColor(Color.TRANSPARENT);
        edgePaint = new Paint(Paint.DITHER_FLAG);
        edgePaint.setStyle(Paint.Style.FILL);
        // The Paint copy constructor copies the dither flag and fill style, so later changes to
        // one paint leave the other as it is.
        edgeShadowPaint = new Paint(edgePaint);
    }

    /**
     * Updates the current shadow color
     * @param color the new shadow color
     */
    public void setShadowColor(int color) {
        // Only shadowPaint is recolored here; shadowMidColor and shadowEndColor are just stored.
        shadowAlpha = ColorUtils.f(color, 68);
        shadowMidColor = ColorUtils.f(color, 20);
        shadowEndColor = ColorUtils.f(color, 0);
        shadowPaint.setColor(shadowAlpha);
    }
}
