/*
 * Leaves blank space below each expanded category that has no emotions and draws a centred
 * placeholder string in it. getItemOffsets reserves the space and onDraw paints the text, and both
 * rely on isEmptyCategoryView. That check maps a child view to its adapter position and reads the
 * item at that index from the shared items list. The list therefore has to stay in the same order
 * and size as the adapter's data.
 */
package app.catalog3;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.moods.AppUtilsKt;

import androidx.core.content.ContextCompat;

import io.prirerix.feelingsdiary.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class EmptyCategoryDecoration extends RecyclerView.ItemDecoration {
    /**
     * Shared with the code that fills the list; it is read by adapter position, not copied.
     */
    public final ArrayList<CatalogItem> items;

    public final int emptyHeight;

    public final String text;

    public final float textSize;

    public final Paint paint;

    public EmptyCategoryDecoration(Context context, ArrayList<CatalogItem> items) {
        super();
        this.items = items;
        this.paint = new Paint();
        // The height is used both as the extra bottom offset and to centre the text vertically
        // inside that gap.
        this.emptyHeight = context.getResources().getDimensionPixelSize(R.dimen.empty_category_holder_height);
        String string = context.getString(R.string.empty);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.empty)");
        this.text = string;
        this.textSize = context.getResources().getDimension(R.dimen.empty_category_holder_text_size);
        // Resolves the theme's secondary text colour attribute to a resource id, then to a colour.
        this.paint.setColor(ContextCompat.getColor(context, AppUtilsKt.getThemeResourceId(context, android.R.attr.textColorSecondary)));
        this.paint.setTextSize(this.textSize);
    }

    @Override
    public final void getItemOffsets(Rect paramRect, View paramView, RecyclerView paramRecyclerView, RecyclerView.State paramState) {
        Intrinsics.checkNotNullParameter(paramRect, "outRect");
        Intrinsics.checkNotNullParameter(paramState, "state");
        // Only the bottom offset changes, so empty categories grow downward and other rows keep
        // their spacing.
        if (isEmptyCategoryView(paramRecyclerView, paramView))
            paramRect.bottom = this.emptyHeight;
    }

    @Override
    public final void onDraw(Canvas paramCanvas, RecyclerView paramRecyclerView, RecyclerView.State paramState) {
        Intrinsics.checkNotNullParameter(paramCanvas, "canvas");
        Intrinsics.checkNotNullParameter(paramState, "state");
        int i = 0;
        // Only children currently attached to the RecyclerView are visited, so off-screen empty
        // categories draw nothing.
        while ((i < paramRecyclerView.getChildCount())) {
            int j = i + 1;
            View view = paramRecyclerView.getChildAt(i);
            if (view != null) {
                if (isEmptyCategoryView(paramRecyclerView, view)) {
                    float f1 = this.paint.measureText(this.text);
                    float f2 = (paramRecyclerView.getWidth() / 2);
                    float f3 = 2;
                    // The baseline sits in the middle of the gap, shifted down by half the text
                    // size. With the view bottom at 400, emptyHeight 48 and text size 14, it is
                    // 400 + 24 + 7 = 431. Horizontally the text is centred: width 1080 and text
                    // width 100 give x = 540 - 50 = 490.
                    float f4 = (view.getBottom() + this.emptyHeight / 2.0F + this.textSize / f3);
                    paramCanvas.drawText(this.text, f2 - f1 / f3, f4, this.paint);
                }
                i = j;
                continue;
            }
            // A null child at an index below getChildCount ends the loop with
            // IndexOutOfBoundsException.
            throw new IndexOutOfBoundsException();
        }
    }

    public final boolean isEmptyCategoryView(RecyclerView paramRecyclerView, View paramView) {
        int i;
        RecyclerView.ViewHolder viewHolder = paramRecyclerView.getChildViewHolder(paramView);
        if (viewHolder != null) {
            i = viewHolder.getAbsoluteAdapterPosition();
        } else {
            i = -1;
        }
        // -1 means the view holder has no adapter position, or no holder was found, so no space is
        // reserved.
        if (i == -1)
            return false;
        // Assumes the adapter position is a valid index into items; a position past the end makes
        // get throw.
        Object object = this.items.get(i);
        CatalogItem.CategoryItem categoryItem = (object instanceof CatalogItem.CategoryItem) ? (CatalogItem.CategoryItem) object : null;
        // True only for a CategoryItem that is expanded and whose emotions list is empty.
        return categoryItem != null && categoryItem.expanded && categoryItem.emotions.isEmpty();
    }
}
