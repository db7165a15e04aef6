package app.theme.elevation;

import android.content.Context;
import android.graphics.Color;

import app.color.ColorUtils;
import app.ui.colors.MaterialColors;

import io.prirerix.feelingsdiary.R;

import text.appearance.ThemeAttributes;

/**
 * Composites the elevation overlay color onto the surface color.
 */
public class ElevationOverlayProvider {

  public final boolean enabled;
  public final int overlayColor;
  public final int surfaceColor;
  public final float displayDensity;

  public ElevationOverlayProvider(Context context) {
    this.enabled =
        ThemeAttributes.getBoolean(
            context, R.attr.elevationOverlayEnabled, false);
    this.overlayColor = MaterialColors.getColor(context, R.attr.elevationOverlayColor, 0);
    this.surfaceColor = MaterialColors.getColor(context, R.attr.colorSurface, 0);
    this.displayDensity = context.getResources().getDisplayMetrics().density;
  }

  /**
   * Calculates overlay alpha for a component at the given elevation and returns the surface color
   * of the component with overlay color at that alpha. The original color's alpha is ignored when
   * comparing it with the surface color and is kept in the result.
   */
  public int compositeOverlay(int originalColor, float elevation) {
    // Only colors that equal the surface color once made opaque get the overlay. Any other color
    // is returned unchanged.
    if (enabled && ColorUtils.withAlpha(originalColor, 255) == surfaceColor) {
      // Overlay alpha in percent: 4.5 * ln(dp + 1) + 2, capped at 1.
      float overlayAlphaFraction;
      // Zero or negative elevation, or a non-positive density, yields no overlay.
      if (displayDensity <= 0 || elevation <= 0) {
        overlayAlphaFraction = 0;
      } else {
        // This converts px to dp. Example: 8 px at density 2 is 4 dp, and 4.5 * ln(5) + 2 is about
        // 9.24, so the alpha is about 0.092.
        float dpValue = elevation / displayDensity;
        float alphaValue = 4.5f * (float) Math.log1p(dpValue) + 2;
        float alphaFraction = alphaValue / 100f;
        overlayAlphaFraction = Math.min(alphaFraction, 1.0f);
      }

      int originalAlpha = Color.alpha(originalColor);
      int overlaidColor =
          MaterialColors.layer(
              ColorUtils.withAlpha(originalColor, 255),
              overlayColor,
              overlayAlphaFraction);
      // Puts back the caller's alpha so that translucent surfaces stay translucent.
      originalColor = ColorUtils.withAlpha(overlaidColor, originalAlpha);
    }
    return originalColor;
  }
}
