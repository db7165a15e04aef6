/*
 * Decides how many grid spans each diary list item takes. It estimates the item's drawn width in
 * pixels from ItemMetrics and rounds up to 16 px spans. A note card is measured as a header row of
 * icons and title, then wrapping emotion chips and its tags. A single emotion entry uses the chip
 * width, and every other item fills the whole row. The result is capped at spanCount, a public
 * field that keeps its value across calls.
 */
package app.diary.adapter;

import android.content.res.Resources;

import androidx.recyclerview.widget.GridLayoutManager;

import kotlin.jvm.internal.Intrinsics;
import app.diary.model.Emotion;
import app.diary.model.Note;
import app.diary.model.Tag;
import kotlin.text.StringsKt;

import java.util.ArrayList;

public final class ItemSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final ItemMetrics metrics;
    public final ArrayList<? extends app.diary.adapter.ListItem> items;
    public int spanCount;

    public ItemSpanSizeLookup(Resources resources, ArrayList<? extends app.diary.adapter.ListItem> items, int spanCount) {
        Intrinsics.checkNotNullParameter(items, "items");
        this.items = items;
        this.spanCount = spanCount;
        this.metrics = new ItemMetrics(resources);
    }

    /**
     * The usable width in 16 px columns that cards are measured against (LayoutChangeListener sets
     * it with the span count).
     */
    public int getLookupWidth() {
        return this.metrics.columns;
    }

    /**
     * Writes through to the shared metrics, so later getSpanSize calls wrap rows against the new
     * width.
     */
    public void setLookupWidth(int columns) {
        this.metrics.columns = columns;
    }

    @Override
    public int getSpanSize(int position) {
        int spans;
        app.diary.adapter.ListItem listItem = this.items.get(position);
        if (listItem instanceof app.diary.adapter.ListItem.NoteEntry) {
            Note note = ((app.diary.adapter.ListItem.NoteEntry) listItem).note;
            int width;
            if (note.isEmpty()) {
                // A note with nothing to show still gets a fixed width of three content margins.
                width = this.metrics.contentMargin * 3;
            } else {
                // Image, location, body and title icons share the first row
                int headerWidth;
                if (!note.hasImage() && !note.hasLocation() && !note.hasBody() && !note.hasTitle()) {
                    headerWidth = 0;
                } else {
                    // Leading padding is added only once something sits in the header row.
                    headerWidth = this.metrics.gap / 2 + this.metrics.gap * 2;
                }
                if (note.hasImage()) {
                    headerWidth += this.metrics.gap + this.metrics.iconSize;
                }
                if (note.hasLocation()) {
                    headerWidth += this.metrics.smallMargin + this.metrics.iconSize;
                }
                if (note.hasBody()) {
                    headerWidth += this.metrics.gap + this.metrics.noteIconSize;
                }
                if (note.hasTitle()) {
                    headerWidth += this.metrics.margin
                            + (int) this.metrics.titlePaint.measureText(StringsKt.trim(note.title).toString());
                }
                // Row limit in pixels; emotion chips wrap when a row would pass it.
                int maxRowWidth = this.metrics.columns * 16;
                int indent = this.metrics.gap / 2 + this.metrics.halfMargin;
                int rowWidth = headerWidth + indent;
                int emotionPadding = this.metrics.gap * 3 / 2;
                int widestRow = 0;
                // Emotions continue the current row and wrap once it would exceed the available width
                for (Emotion emotion : note.emotions) {
                    // The width from measureEmotion, with one half margin swapped for one and a
                    // half gaps of spacing.
                    int emotionWidth = this.metrics.measureEmotion(emotion) - this.metrics.halfMargin + emotionPadding;
                    int extendedWidth = rowWidth + emotionWidth;
                    if (extendedWidth <= maxRowWidth) {
                        rowWidth = extendedWidth;
                        continue;
                    }
                    // The full row is kept as finished, and a new row starts at the indent with
                    // this chip, even if the chip alone is wider than the limit. For example, with
                    // a 320 px limit, a row at 300 and a 40 px chip make 340, so 300 is recorded
                    // and the new row is indent + 40.
                    widestRow = Math.max(widestRow, rowWidth);
                    rowWidth = indent + emotionWidth;
                }
                int tagIconWidth = this.metrics.gap * 3;
                int widestTag = 0;
                // note.diaryTags must be non-null here, as must note.emotions for the loop above.
                for (Tag tag : note.diaryTags) {
                    String name = StringsKt.trim(tag.name).toString();
                    // Only the widest tag counts, measured with its padding, icon room and indent;
                    // tag widths are not summed.
                    widestTag = Math.max(widestTag, this.metrics.halfMargin * 2
                            + (int) (this.metrics.tagPaint.measureText(name) + this.metrics.density)
                            + tagIconWidth + indent);
                }
                // rowWidth is the last row, which the loop never folded into widestRow.
                width = Math.max(Math.max(widestRow, widestTag), rowWidth);
            }
            // Ceiling division into 16 px spans, e.g. 50 px gives 3 + 1 = 4 spans and 48 px
            // exactly 3.
            spans = width / 16 + (width % 16 == 0 ? 0 : 1);
        } else if (!(listItem instanceof app.diary.adapter.ListItem.EmotionEntry)) {
            // Headers and any other item type take a whole row.
            return this.spanCount;
        } else {
            int width = this.metrics.measureEmotion(((app.diary.adapter.ListItem.EmotionEntry) listItem).getEmotion());
            spans = width / 16 + (width % 16 == 0 ? 0 : 1);
        }
        // A card wider than the grid is clamped to the full row.
        return Math.min(this.spanCount, spans);
    }
}
