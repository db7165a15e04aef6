/*
 * Keeps its state in public fields, which setDots and setError change before they redraw.
 * onMeasure sizes the view from max alone, and onDraw centres the row and draws each dot as an
 * outline, then fills it solidly or at half alpha.
 */
package io.prirerix.feelingsdiary.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import io.prirerix.feelingsdiary.R;

/**
 * The lock screen's row of PIN dots: max circles, the first filled ones solid. While a pad key is
 * held (pendingFill) the next free dot is drawn half filled; after a wrong PIN (error) the filled
 * dots turn red.
 */
public final class PinDotsView extends View {

    public boolean pendingFill;

    public boolean error;

    public int max = 4;

    public int filled;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final float dotRadius;

    private final float dotGap;

    public PinDotsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        dotRadius = 6 * density;
        dotGap = 12 * density;
        paint.setStrokeWidth(1.5f * density);
    }

    public final void setDots(int max, int filled) {
        // Only max changes the measured size, so a new layout is requested just then; a change of
        // filled alone only redraws.
        boolean resized = max != this.max;
        this.max = max;
        this.filled = filled;
        if (resized) requestLayout();
        invalidate();
    }

    public final void setError(boolean error) {
        this.error = error;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width covers the dots, the gaps between them and one stroke width, so the outer edges
        // are not clipped: max 4 at density 2 gives 4 × 24 + 3 × 24 + 3 = 171px plus padding. max
        // - 1 is clamped so that zero dots need no negative gap.
        int width = (int) Math.ceil(max * 2 * dotRadius + Math.max(0, max - 1) * dotGap + paint.getStrokeWidth()) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(2 * dotRadius + paint.getStrokeWidth()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int color = error ? ContextCompat.getColor(getContext(), R.color.red) : ContextCompat.getColor(getContext(), R.color.fingerprint);
        paint.setColor(color);
        float rowWidth = max * 2 * dotRadius + Math.max(0, max - 1) * dotGap;
        // The row is centred in whatever width the view got, and x starts at the first dot's
        // centre.
        float x = (getWidth() - rowWidth) / 2f + dotRadius;
        float y = getHeight() / 2f;
        for (int i = 0; i < max; i++) {
            paint.setStyle(Paint.Style.STROKE);
            // Alpha is reset to full on each pass because the half fill of the pending dot leaves
            // the shared paint at 128.
            paint.setAlpha(255);
            canvas.drawCircle(x, y, dotRadius, paint);
            if (i < filled || (pendingFill && i == filled)) {
                paint.setStyle(Paint.Style.FILL);
                paint.setAlpha(i < filled ? 255 : 128);
                canvas.drawCircle(x, y, dotRadius, paint);
            }
            x += 2 * dotRadius + dotGap;
        }
    }
}
