/*
 * Shows and hides a floating action button as a RecyclerView scrolls. onScrolled shows the button
 * for a positive dy and hides it for a negative one. onScrollStateChanged hides it when the list
 * is empty or its first item sits flush with the top padding. The inner controller keeps two flags
 * across the button's animations, so a request made while the opposite animation is running is
 * replayed when that animation ends.
 */
package app.ui.sheet;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabScrollListener extends RecyclerView.OnScrollListener {
    public final FabVisibilityController fabVisibilityController;

    public final class FabVisibilityController extends FloatingActionButton.OnVisibilityChangedListener {
        public final FloatingActionButton fab;
        /**
         * Set by hideFab. If a show animation finishes while this is still set, onShown hides the
         * button again.
         */
        public boolean hidden;
        /**
         * Set when a show is requested. If a hide animation finishes while this is set, onHidden
         * shows the button again.
         */
        public boolean pendingShow;

        public FabVisibilityController(FloatingActionButton fab) {
            this.fab = fab;
        }

        @Override
        public void onHidden(FloatingActionButton fab) {
            hidden = false;
            if (pendingShow) {
                pendingShow = false;
                if (fab != null) {
                    // Passing a null listener means this replayed show does not call back into the
                    // controller.
                    fab.show((FloatingActionButton.OnVisibilityChangedListener) null);
                }
            }
        }

        @Override
        public void onShown(FloatingActionButton fab) {
            pendingShow = false;
            if (hidden) {
                hidden = false;
                if (fab != null) {
                    // This hide() call has no listener, so the replay does not call back into the
                    // controller.
                    fab.hide();
                }
            }
        }

        public final void hideFab() {
            hidden = true;
            pendingShow = false;
            fab.hide(this);
        }
    }

    public FabScrollListener(FloatingActionButton fab) {
        this.fabVisibilityController = new FabVisibilityController(fab);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // For example, a dy of 12 shows the button, a dy of -12 hides it, and a dy of 0 changes
        // nothing.
        if (dy > 0) {
            fabVisibilityController.hidden = false;
            fabVisibilityController.pendingShow = true;
            fabVisibilityController.fab.show(fabVisibilityController);
        } else if (dy < 0) {
            fabVisibilityController.hideFab();
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (recyclerView.getChildCount() == 0) {
            fabVisibilityController.hideFab();
            return;
        }
        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(recyclerView.getChildAt(0));
        // Item 0 with its top at the padding edge means the list rests at its very start.
        if (holder.getPosition() == 0 && holder.itemView.getTop() == recyclerView.getPaddingTop()) {
            fabVisibilityController.hideFab();
        }
    }
}
