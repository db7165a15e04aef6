package shadow;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Shows the shadow view under a toolbar while the list below is scrolled away from its top, and
 * hides it while the list is at its top.
 */
public final class ShadowScrollListener extends RecyclerView.OnScrollListener {
    public final View shadowView;
    public final int fadeDuration;

    public ShadowScrollListener(View shadowView) {
        this.shadowView = shadowView;
        this.fadeDuration = shadowView.getResources().getInteger(android.R.integer.config_shortAnimTime);
        shadowView.setAlpha(0f);
    }

    /**
     * Follows the scrolling of the list from now on.
     */
    public final void attachTo(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(this);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        shadowView.animate().alpha(recyclerView.canScrollVertically(-1) ? 1f : 0f).setDuration(fadeDuration);
    }
}
