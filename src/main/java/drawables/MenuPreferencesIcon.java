package drawables;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import io.prirerix.feelingsdiary.R;

/**
 * An icon that can show a red dot in its top end corner ({@link #alert}) and can pulse
 * ({@link #animating}); after changing either, call invalidateSelf.
 */
public final class MenuPreferencesIcon extends Drawable {
    /** One pulse, fading out and in again, in milliseconds. */
    private static final long PULSE_MS = 1200L;

    public final Drawable icon;
    public final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public boolean alert;
    public boolean animating;
    private int alpha = 255;

    /**
     * @param dotColorRes the dot's colour, 0 for red
     * @param alert whether the dot shows from the start
     */
    public MenuPreferencesIcon(Context context, @DrawableRes int iconRes, @ColorRes int dotColorRes, boolean alert) {
        Drawable drawable = AppCompatResources.getDrawable(context, iconRes);
        this.icon = drawable.mutate();
        this.dotPaint.setColor(ContextCompat.getColor(context, dotColorRes != 0 ? dotColorRes : R.color.red));
        this.alert = alert;
    }

    /**
     * Wraps an icon the caller already has (a menu item's).
     * @param dotColorRes the dot's colour, 0 for red
     */
    public MenuPreferencesIcon(Context context, Drawable drawable, @ColorRes int dotColorRes, boolean alert) {
        this.icon = drawable.mutate();
        this.dotPaint.setColor(ContextCompat.getColor(context, dotColorRes != 0 ? dotColorRes : R.color.red));
        this.alert = alert;
    }

    /** Shows or hides the dot and redraws. */
    public void setIsActived(boolean active) {
        this.alert = active;
        invalidateSelf();
    }

    /** Bit 4 of the mask leaves the colour at 0 (red), bit 8 the dot hidden. */
    public MenuPreferencesIcon(Context context, @DrawableRes int iconRes, int dotColorRes, boolean alert, int defaultsMask) {
        this(context, iconRes, (defaultsMask & 4) != 0 ? 0 : dotColorRes, (defaultsMask & 8) == 0 && alert);
    }

    @Override
    public int getIntrinsicWidth() {
        return icon.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return icon.getIntrinsicHeight();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        icon.setBounds(bounds);
    }

    @Override
    public void draw(Canvas canvas) {
        if (animating) {
            // 255 at the start of a pulse, 64 in its middle.
            float phase = (SystemClock.uptimeMillis() % PULSE_MS) / (float) PULSE_MS;
            icon.setAlpha((64 + (int) (191 * Math.abs(1f - 2f * phase))) * alpha / 255);
        } else {
            icon.setAlpha(alpha);
        }
        icon.draw(canvas);
        if (alert) {
            Rect bounds = getBounds();
            // A dot of a sixth of the icon's width, in the top end corner.
            float radius = bounds.width() / 6f;
            canvas.drawCircle(bounds.right - radius, bounds.top + radius, radius, dotPaint);
        }
        if (animating) {
            invalidateSelf();
        }
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        icon.setAlpha(alpha);
        dotPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        icon.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
