/*
 * Fills one rounded rectangle with the theme background color at alpha 128. setBounds lays the
 * rectangle out from the bounds, and draw paints it as stored.
 */
package app.catalog.editor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import app.moods.AppUtilsKt;
import androidx.core.graphics.ColorUtils;
import io.prirerix.feelingsdiary.R;

public final class RoundedPanelDrawable extends Drawable {
    public final float cornerRadius;
    public final float panelHeight;
    public final RectF bounds;
    public final Paint paint;

    public RoundedPanelDrawable(Context context) {
        cornerRadius = context.getResources().getDimension(R.dimen.corner_radius);
        bounds = new RectF();
        paint = new Paint();

        panelHeight = context.getResources().getDimension(R.dimen.edit_panel_height);

        paint.setColor(ColorUtils.setAlphaComponent(
                AppUtilsKt.getThemeColor(context, android.R.attr.colorBackground), 128));
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);
    }

    /**
     * Requested alpha and color filters are not applied; the paint keeps its fixed color.
     */
    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setBounds(int clipStart, int top, int clipEnd, int bottom) {
        super.setBounds(clipStart, top, clipEnd, bottom);

        // Insets the rectangle by panelHeight on the left and right, starts it panelHeight above
        // the bottom and extends it cornerRadius below. Example: bounds 0,0,400,100 with
        // panelHeight 40 and cornerRadius 8 give 40,60,360,108.
        bounds.set(clipStart + panelHeight, bottom - panelHeight, clipEnd - panelHeight, bottom + cornerRadius);
    }
}
