/*
 * Draws the time left of a lockout lasting duration ms from startTime (wall-clock ms) as a count
 * of whole seconds inside a ring whose arc shrinks as time passes. Both fields should be set
 * before countDownTimer is started, because each tick redraws from them. The timer ticks every 100
 * ms for at most 60 s, and it stops early once nothing is left.
 */
package io.prirerix.feelingsdiary.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import io.prirerix.feelingsdiary.R;

/**
 * Shown over the PIN pad during a lockout: the seconds left of duration ms counted from startTime,
 * inside a ring that empties as the time runs out. countDownTimer redraws it while it runs.
 */
public final class TimerView extends View {

    public long duration;

    public long startTime;

    public final CountDownTimer countDownTimer = new CountDownTimer(60_000L, 100L) {
        @Override
        public void onTick(long millisUntilFinished) {
            invalidate();
            // Cancelling stops the ticks as soon as the lockout is over. A 30000 ms lockout
            // therefore stops after about 30 s instead of running the full 60 s.
            if (remaining() <= 0) cancel();
        }

        @Override
        public void onFinish() {
            invalidate();
        }
    };

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final float size;

    public TimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // The preferred size is 96 dp, for example 192 px at density 2, and onMeasure asks for it
        // in both directions.
        size = 96 * density;
        int color = ContextCompat.getColor(context, R.color.red);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(4 * density);
        ringPaint.setColor(color);
        textPaint.setColor(color);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(32 * density);
    }

    /** The ms left of the lockout, never below 0. */
    public final long remaining() {
        // For example, with duration 30000 and a start 12500 ms ago, 17500 ms are left.
        return Math.max(0, duration - (System.currentTimeMillis() - startTime));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize((int) size, widthMeasureSpec), resolveSize((int) size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        long left = remaining();
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Subtracting the stroke width keeps the stroked ring inside the view's bounds.
        float r = Math.min(cx, cy) - ringPaint.getStrokeWidth();
        // With 17500 of 30000 ms left, the sweep is 210°. A zero duration draws no arc and avoids
        // dividing by zero.
        float sweep = duration > 0 ? 360f * left / duration : 0f;
        // The arc starts at -90°, the top of the ring, and runs clockwise.
        canvas.drawArc(cx - r, cy - r, cx + r, cy + r, -90f, sweep, false, ringPaint);
        // The count rounds up, so 17500 ms shows 18 and 1 ms shows 1. It reads 0 only when no time
        // is left.
        String seconds = String.valueOf((left + 999) / 1000);
        // ascent is negative and descent positive, so this offset centres the text vertically on
        // cy.
        canvas.drawText(seconds, cx, cy - (textPaint.descent() + textPaint.ascent()) / 2f, textPaint);
    }
}
