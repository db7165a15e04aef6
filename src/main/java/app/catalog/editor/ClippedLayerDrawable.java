/*
 * Wraps one drawable, built by the factory from the theme's borderless selectable background, and
 * limits its drawing to a clip rectangle. setBounds widens the clip on both sides until its width
 * reaches about the bounds' diagonal, while top and bottom stay at the bounds. draw applies that
 * clip around the normal layer drawing.
 */
package app.catalog.editor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import app.moods.AppUtilsKt;
import androidx.core.content.ContextCompat;
import io.prirerix.feelingsdiary.R;
import kotlin.jvm.internal.Intrinsics;

/**
 * Clips its layer to the bounds widened horizontally up to the bounds' diagonal
 */
public final class ClippedLayerDrawable extends LayerDrawable {
    public Rect clipBounds = new Rect();

    private ClippedLayerDrawable(Drawable drawable) {
        super(new Drawable[]{drawable});
    }

    @Override
    public void draw(Canvas canvas) {
        // Saving and restoring to the same count keeps the clip from affecting whatever the canvas
        // draws next.
        int saveCount = canvas.save();
        canvas.clipRect(clipBounds);
        super.draw(canvas);
        canvas.restoreToCount(saveCount);
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);

        float diagonal = (float) Math.sqrt((float) Math.pow((float) getBounds().width(), 2)
                + (float) Math.pow((float) getBounds().height(), 2));
        // Padding per side is half the gap between diagonal plus 2 and the width. Example: bounds
        // of 30 by 40 give a diagonal of 50 and padding (52 - 30) / 2 = 11, so the clip is 52
        // wide.
        int sizePadding = (((int) diagonal + 2) - getBounds().width()) / 2;
        clipBounds.set(left - sizePadding, top, right + sizePadding, bottom);
    }

    public static ClippedLayerDrawable createBorderlessRipple(Context context) {
        final int borderlessRipple = AppUtilsKt.getThemeResourceId(context, R.attr.selectableItemBackgroundBorderless);

        Drawable unclippedRipple = ContextCompat.getDrawable(context, borderlessRipple);
        // Throws NullPointerException if the theme attribute resolves to no drawable.
        Intrinsics.checkNotNull(unclippedRipple);
        return new ClippedLayerDrawable(unclippedRipple);
    }
}
