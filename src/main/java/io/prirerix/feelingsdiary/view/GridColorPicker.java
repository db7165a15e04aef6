/*
 * Builds its palette once, in the constructor, by resolving each MoodCategory colour in enum order
 * and dropping repeats. Layout, drawing and touch then share one grid of square 48dp cells, with
 * the column count recomputed from the width by columns. setSelectedColor moves the ring but does
 * not call the listener; only a tap does both.
 */
package io.prirerix.feelingsdiary.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.LinkedHashSet;

import app.moods.AppUtilsKt;
import app.moods.MoodCategory;

/**
 * A grid of colour swatches, the colours of the catalog's built-in categories; tapping one selects
 * it and reports it to the listener. The selected colour gets a ring.
 */
public class GridColorPicker extends View {

    public interface OnColorPickListener {
        void onColorPicked(int color);
    }

    private final int[] colors;
    private final float swatchSize;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int selectedColor;
    private OnColorPickListener onColorPickListener;

    public GridColorPicker(Context context) {
        this(context, null);
    }

    public GridColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A LinkedHashSet keeps the first occurrence of each colour in enum order, so categories
        // that share a colour yield one swatch, and the indices that drawing and touch compute
        // line up with colors.
        LinkedHashSet<Integer> palette = new LinkedHashSet<>();
        for (MoodCategory category : MoodCategory.values()) {
            palette.add(ContextCompat.getColor(context, category.colorRes));
        }
        colors = new int[palette.size()];
        int i = 0;
        for (Integer color : palette) {
            colors[i++] = color;
        }
        float density = getResources().getDisplayMetrics().density;
        swatchSize = 48 * density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(2 * density);
        ringPaint.setColor(AppUtilsKt.getThemeColor(context, android.R.attr.textColorPrimary));
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
        invalidate();
    }

    public OnColorPickListener getOnColorPickListener() {
        return onColorPickListener;
    }

    public void setOnColorPickListener(OnColorPickListener listener) {
        onColorPickListener = listener;
    }

    private int columns(int width) {
        // Counts the whole cells that fit in the width inside the padding, never fewer than one.
        // At density 2 a cell is 96px, so a width of 300px with no padding gives 3 columns, and a
        // width under 96px still gives 1.
        return Math.max(1, (int) ((width - getPaddingLeft() - getPaddingRight()) / swatchSize));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Rows round up: 10 colours in 3 columns give (10 + 2) / 3 = 4 rows, the last holding one
        // swatch.
        int rows = (colors.length + columns(width) - 1) / columns(width);
        int height = (int) (rows * swatchSize) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int columns = columns(getWidth());
        // The swatch fills 70% of its cell and the ring sits at 90%, so with 96px cells the dot
        // has radius 33.6px and the ring 43.2px, leaving a gap between them.
        float radius = swatchSize * 0.35f;
        for (int i = 0; i < colors.length; i++) {
            float cx = getPaddingLeft() + (i % columns + 0.5f) * swatchSize;
            float cy = getPaddingTop() + (i / columns + 0.5f) * swatchSize;
            paint.setColor(colors[i]);
            canvas.drawCircle(cx, cy, radius, paint);
            if (colors[i] == selectedColor) {
                canvas.drawCircle(cx, cy, swatchSize * 0.45f, ringPaint);
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int columns = columns(getWidth());
            int column = (int) ((event.getX() - getPaddingLeft()) / swatchSize);
            int row = (int) ((event.getY() - getPaddingTop()) / swatchSize);
            // The index follows the same row-major order as onDraw. The bounds check drops taps
            // past the last column or below the last swatch, such as the empty cells of a partial
            // last row.
            int index = row * columns + column;
            if (column >= 0 && column < columns && row >= 0 && index < colors.length) {
                setSelectedColor(colors[index]);
                if (onColorPickListener != null) {
                    onColorPickListener.onColorPicked(colors[index]);
                }
            }
        }
        // Returning true for every event, ACTION_DOWN included, keeps the gesture coming to this
        // view so that ACTION_UP arrives.
        return true;
    }
}
