package shadow;

import android.view.View;

import androidx.core.widget.NestedScrollView;

/**
 * Shows the shadow under a toolbar while the scroll view below it is scrolled away from its top,
 * and hides it while the content is at the top.
 */
public final class ShadowScrollListener implements NestedScrollView.OnScrollChangeListener {
    public final View shadowView;

    public ShadowScrollListener(View shadowView) {
        this.shadowView = shadowView;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        update(v.getId(), scrollY);
    }

    /**
     * Sets the shadow for the scroll position scrollY of the scroll view viewId (0 is the top).
     */
    public final void update(int viewId, int scrollY) {
        shadowView.setVisibility(scrollY > 0 ? View.VISIBLE : View.INVISIBLE);
    }
}
