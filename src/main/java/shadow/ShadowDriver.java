package shadow;

import android.content.res.Resources;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

/**
 * Shows the toolbar's shadow while the list of the shown page is scrolled away from its top, and
 * hides it while that list is at its top. Each page's list is bound by its view id to the page
 * index.
 */
public final class ShadowDriver extends RecyclerView.OnScrollListener implements ViewPager.OnPageChangeListener {
    public final int fadeDuration;
    /** List view id to page index. */
    public final SparseIntArray pages = new SparseIntArray();
    /** Page index to "its list is scrolled". */
    public final SparseBooleanArray scrolled = new SparseBooleanArray();
    public View shadowView;
    public int currentPage;

    public ShadowDriver(Resources resources) {
        this.fadeDuration = resources.getInteger(android.R.integer.config_shortAnimTime);
    }

    public final void setShadowView(View view) {
        this.shadowView = view;
        view.setAlpha(scrolled.get(currentPage) ? 1f : 0f);
    }

    public final void bind(int recyclerViewId, int pageIndex) {
        pages.put(recyclerViewId, pageIndex);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int page = pages.get(recyclerView.getId(), -1);
        if (page < 0) {
            return;
        }
        scrolled.put(page, recyclerView.canScrollVertically(-1));
        if (page == currentPage) {
            update();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        update();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private void update() {
        View view = shadowView;
        if (view != null) {
            view.animate().alpha(scrolled.get(currentPage) ? 1f : 0f).setDuration(fadeDuration);
        }
    }
}
