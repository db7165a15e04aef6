/*
 * Draws a bottom-sheet-like surface in three layers: a shadow color over the whole canvas, a
 * rounded rectangle in the theme background color, and a small rounded latch bar centered
 * horizontally. Callers set the public layout fields and then call updateBounds, which setBounds
 * also calls. updateBounds recomputes the drawn rectangle and its corner radius, and invalidates
 * only when they change. The nested OutlineDrawable draws nothing and only supplies a rounded
 * outline; updateBounds keeps its top and radius in step with the drawn rectangle.
 */
package app.ui2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.moods.AppUtilsKt;

import androidx.core.content.ContextCompat;

import io.prirerix.feelingsdiary.R;

/** A custom drawable simulating the theater curtain */
public class CurtainDrawable extends Drawable {

    /**
     * Its outline spans the full width of its own bounds, from top down to the bounds' bottom,
     * with all corners rounded by radius.
     */
    public static final class OutlineDrawable extends Drawable {
        public int top;
        public int radius;

        @Override
        public void draw(@NonNull Canvas canvas) {
        }

        @Override
        public void getOutline(@NonNull Outline outline) {
            super.getOutline(outline);
            outline.setRoundRect(getBounds().left, top, getBounds().right, getBounds().bottom, radius);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.OPAQUE;
        }

        @Override
        public void setAlpha(int i) {
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {

        }
    }

    public final int cornerRadius;
    public final int backgroundColor;
    public final int latchColor;

    public final RectF curtainRect = new RectF();

    public final Paint paint = new Paint();
    public int bottomOffset;
    public int currentCorner;
    public int horizontalInset;
    public int contentPadding;
    public int topPadding;
    public int shadowColor;
    public final Rect drawRect = new Rect();
    public int latchOffset;



    public CurtainDrawable(Context context) {
        Resources res = context.getResources();
        cornerRadius = res.getDimensionPixelSize(R.dimen.corner_radius);
        backgroundColor = AppUtilsKt.getThemeColor(context, android.R.attr.colorBackground);
        latchColor = ContextCompat.getColor(context, R.color.latch);

        // Anti-aliasing smooths the curved edges of both rounded rectangles.
        paint.setAntiAlias(true);

        float h = context.getResources().getDimension(R.dimen.curtain_latch_height);
        // Centers the latch vertically within the top padding. For example, a padding of 24 and a
        // latch height of 4 give top 10 and bottom 14. Left stays 0, so the rectangle's width
        // equals the latch width.
        curtainRect.top = (context.getResources().getDimension(R.dimen.curtain_padding_top) - h) / 2f;
        curtainRect.right = context.getResources().getDimension(R.dimen.curtain_latch_width);
        curtainRect.bottom = curtainRect.top + h;
    }

    @Override
    public void setBounds(int l, int t, int r, int b) {
        super.setBounds(l, t, r, b);
        updateBounds();
    }

    public final void updateBounds() {
        int bottom = bottomOffset;
        // The top comes from the two paddings and the bottom from bottomOffset alone. Only left
        // and right follow the drawable's bounds.
        int top = topPadding + contentPadding;
        int left = getBounds().left + horizontalInset;
        int right = getBounds().right - horizontalInset;
        if (left != drawRect.left || top != drawRect.top || right != drawRect.right || bottom != drawRect.bottom) {
            drawRect.set(left, top, right, bottom);
            invalidateSelf();
        }

        int corner;
        // With topPadding > 0, drawRect.top is at least topPadding whenever contentPadding is not
        // negative, so the full radius is used. With topPadding 0 the corner shrinks to the
        // content padding. For example, cornerRadius 16 and contentPadding 6 give a corner of 6.
        if (topPadding > 0 && drawRect.top >= topPadding) corner = cornerRadius;
        else corner = Math.min(cornerRadius, topPadding > 0 ? drawRect.top : contentPadding);
        if (corner != currentCorner) {
            currentCorner = corner;
            invalidateSelf();
        }
        // Because drawRect.top was just set to topPadding + contentPadding, the outline's top
        // works out to topPadding.
        if (shadow.top != drawRect.top - contentPadding || shadow.radius != currentCorner) {
            shadow.radius = currentCorner;
            shadow.top = drawRect.top - contentPadding;
            shadow.invalidateSelf();
        }
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // drawColor fills the whole clip area, not only the bounds, before the sheet is painted
        // over it.
        canvas.drawColor(shadowColor);
        paint.setColor(backgroundColor);
        canvas.drawRoundRect(drawRect.left, drawRect.top, drawRect.right, drawRect.bottom, currentCorner, currentCorner, paint);
        paint.setColor(latchColor);
        // Centers the latch horizontally. The translate moves it by latchOffset vertically, and
        // the reverse translate restores the canvas so later drawing is unaffected.
        float x = (getBounds().width() - curtainRect.width()) / 2f;
        canvas.translate(x, latchOffset);
        // A corner radius equal to the height gives the latch fully rounded ends.
        canvas.drawRoundRect(curtainRect, curtainRect.height(), curtainRect.height(), paint);
        canvas.translate(-x, -latchOffset);
    }

    @Override
    public void setAlpha(int i) {
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the shadow color may have alpha and the rounded corners
        // leave areas uncovered.
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * Field initializers run before the constructor body, so shadow already exists when
     * updateBounds first touches it.
     */
    public final OutlineDrawable shadow = new OutlineDrawable();

    /** The sheet's background: the shadow, whose outline clips the sheet to the rounded top. */
    public final OutlineDrawable getSheetBackground() {
        return shadow;
    }

}
