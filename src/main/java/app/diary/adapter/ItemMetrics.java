/*
 * Resolves the pixel sizes and text paints that diary cards are laid out with, and measures how
 * wide one emotion chip needs to be. ItemSpanSizeLookup reads these values to turn a card's width
 * into grid spans, where one span is a 16 px column.
 */
package app.diary.adapter;

import android.content.res.Resources;
import android.graphics.Paint;

import io.prirerix.feelingsdiary.R;

import kotlin.text.StringsKt;

import app.diary.model.Emotion;

public final class ItemMetrics {
    public final Paint labelPaint;
    public final Paint titlePaint;
    public final Paint tagPaint;

    public final float density;
    public final int iconSize;
    public final int smallMargin;
    public final int noteIconSize;
    public final int margin;
    public final int halfMargin;
    public final int gap;
    /**
     * Not final, because setLookupWidth in ItemSpanSizeLookup overwrites it.
     */
    public int columns;
    public final int contentMargin;

    public ItemMetrics(Resources resources) {
        // Rounded up to whole pixels, e.g. 2.625 becomes 3.0. It is added to measured text widths
        // as padding.
        density = (float) Math.ceil(resources.getDisplayMetrics().scaledDensity);
        iconSize = resources.getDimensionPixelSize(R.dimen.item_diary_icon_size);
        smallMargin = resources.getDimensionPixelSize(R.dimen.content_margin_an_eighth);
        noteIconSize = resources.getDimensionPixelSize(R.dimen.item_diary_icon_note_size);
        margin = resources.getDimensionPixelSize(R.dimen.content_margin_quarter);
        gap = resources.getDimensionPixelSize(R.dimen.content_margin_quarter);
        halfMargin = resources.getDimensionPixelSize(R.dimen.content_margin_half);
        contentMargin = resources.getDimensionPixelSize(R.dimen.content_margin);

        labelPaint = new Paint();
        titlePaint = new Paint();
        tagPaint = new Paint();

        columns = computeColumns(resources, resources.getDisplayMetrics().widthPixels);

        labelPaint.setTextSize(resources.getDimension(R.dimen.item_diary_label_size));
        titlePaint.setTextSize(resources.getDimension(R.dimen.item_diary_title_size));
        tagPaint.setTextSize(resources.getDimension(R.dimen.item_tag_label_size));
    }

    public final int measureEmotion(Emotion emotion) {
        // Fixed chip padding before any optional parts are added; with, say, gap 4 and halfMargin
        // 8 this starts at 32 px.
        int width = 2 * gap + 3 * halfMargin;

        if (emotion.icon != null && emotion.icon.length != 0) {
            width += gap + iconSize;
        }

        // -1 means no strength, so no space is reserved for its badge.
        if (emotion.strength != -1) {
            width += gap + iconSize;
        }

        if (emotion.isNew) {
            width += smallMargin + iconSize;
        }

        if (emotion.isPinned) {
            width += gap + noteIconSize;
        }

        // The name is trimmed so surrounding spaces add no width; it must not be null.
        final String text = StringsKt.trim(emotion.name).toString();

        // The ceiled density is added before the float text width is cut to int.
        return width + (int) (density + labelPaint.measureText(text));
    }

    public static int computeColumns(Resources resources, int width) {
        // Integer division floors, e.g. a width of 1080 px with a 16 px half margin gives 1064 /
        // 16 = 66 columns.
        return (width - resources.getDimensionPixelSize(R.dimen.content_margin_half)) / 16;
    }
}
