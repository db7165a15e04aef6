package app.catalog3;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Scrolls just far enough to bring an expanded category's emotion rows into view below its row. It
 * needs a laid-out holder at position.
 */
public final class ScrollToCategoryRunnable implements Runnable {
    public final CatalogAdapter owner;

    public final int position;
    public final CatalogItem.CategoryItem category;

    public ScrollToCategoryRunnable(CatalogAdapter paramCatalogAdapter, int paramInt, CatalogItem.CategoryItem paramCategoryItem) {
        this.owner = paramCatalogAdapter;
        this.position = paramInt;
        this.category = paramCategoryItem;
    }

    @Override
    public final void run() {
        CatalogAdapter catalogAdapter = this.owner;
        int i = this.position;
        CatalogItem.CategoryItem categoryItem = this.category;
        Intrinsics.checkNotNullParameter(catalogAdapter, "this$0");
        Intrinsics.checkNotNullParameter(categoryItem, "$item");
        RecyclerView recyclerView = catalogAdapter.recyclerView;
        if (recyclerView != null) {
            // Without a holder or view at that position the row is not laid out, and nothing
            // scrolls.
            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForLayoutPosition(i);
            View view = (viewHolder == null) ? null : viewHolder.itemView;
            if (view != null) {
                // j is the space between the category view's bottom and the list's padded bottom.
                // It is negative if the view extends past it.
                int j = recyclerView.getBottom() - recyclerView.getPaddingBottom() - view.getBottom();
                i = view.getTop();
                // Integer division: itemsShownInRow of 0, or above 64, makes m zero, and n / m
                // then throws ArithmeticException.
                int m = 64 / catalogAdapter.adapter.itemsShownInRow;
                // Rows are n / m rounded up. With n=10 and m=4 that is 2+1=3. Three rows times
                // itemHeight, minus j, clamped between 0 and the view's top, is the scroll.
                int n = categoryItem.emotions.size();
                // scroll down by the height of the rows the category's emotions take, at most up to the category view
                recyclerView.smoothScrollBy(0, Math.min(i, Math.max(0, (n / m + Math.min(1, n % m)) * catalogAdapter.itemHeight - j)));
            }
        }
    }
}
