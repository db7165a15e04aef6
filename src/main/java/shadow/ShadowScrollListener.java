package shadow;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Shows the shadow view under a toolbar while the list or scroll view below is scrolled away from
 * its top, and hides it while the content is at its top.
 */
public final class ShadowScrollListener extends RecyclerView.OnScrollListener implements NestedScrollView.OnScrollChangeListener {
    public final View shadowView;

    public ShadowScrollListener(View shadowView) {
        this.shadowView = shadowView;
    }

    /**
     * Follows the scrolling of the list from now on.
     */
    public final void attachTo(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(this);
        update(recyclerView.getId(), recyclerView.canScrollVertically(-1) ? 1 : 0);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        update(recyclerView.getId(), recyclerView.canScrollVertically(-1) ? 1 : 0);
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        update(v.getId(), scrollY);
    }

    /**
     * Sets the shadow for the scroll position scrollY of the view viewId (0 is the top).
     */
    public final void update(int viewId, int scrollY) {
        shadowView.setVisibility(scrollY > 0 ? View.VISIBLE : View.INVISIBLE);
    }
}
