package io.prirerix.feelingsdiary.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import kotlin.jvm.functions.Function0;

/**
 * The tip screen's root: paints its background colour over everything except a circular hole of
 * radius around (centerX, centerY), given without the system bars' insets (as
 * RevealAnimationUtils.calculateRevealInfo gives them), which come back as offsetX/offsetY when
 * the insets arrive. Every touch stops here; a tap inside the hole runs the hole click listener.
 */
public final class HoleLayout extends FrameLayout implements OnApplyWindowInsetsListener {

    public int centerX;

    public int centerY;

    public float radius;

    public int offsetX;

    public int offsetY;

    private Function0<?> holeClickListener;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Path path = new Path();

    public HoleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        paint.setStyle(Paint.Style.FILL);
    }

    public final void setHoleClickListener(Function0<?> listener) {
        this.holeClickListener = listener;
    }

    /** The colour is painted around the hole rather than as a plain background. */
    @Override
    public void setBackgroundColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        offsetX = systemInsets.left;
        offsetY = systemInsets.top;
        invalidate();
        return insets;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        path.addCircle(centerX + offsetX, centerY + offsetY, radius, Path.Direction.CW);
        path.setFillType(Path.FillType.INVERSE_WINDING);
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - (centerX + offsetX);
            float dy = event.getY() - (centerY + offsetY);
            if (dx * dx + dy * dy <= radius * radius && holeClickListener != null) {
                holeClickListener.invoke();
            }
        }
        return true;
    }
}
