/*
 * Animated height change for the edit panel root: kind 0 collapses it to height 0 and kind 1
 * returns it to wrap-content. Both branches first start a delayed transition on the owner's
 * recycler parent so the change that follows is animated. Without a parent the height still
 * changes, just without animation.
 */
package app.catalog.editor;

import android.view.ViewGroup;

import app.ui.binding.EditPanelBinding;
import androidx.transition.TransitionManager;
import kotlin.jvm.internal.Intrinsics;

public final class LayoutHeightRunnable implements Runnable {

    /**
     * 0 collapses and 1 restores; any other value makes run do nothing.
     */
    public final int kind;
    public final EditCatalogItemDelegate owner;
    public final EditPanelBinding binding;

    public LayoutHeightRunnable(final EditCatalogItemDelegate owner, final EditPanelBinding binding, final int kind) {
        this.kind = kind;
        this.owner = owner;
        this.binding = binding;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                final EditCatalogItemDelegate owner = this.owner;
                final EditPanelBinding binding = this.binding;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(binding, "$this_invoke");
                final ViewGroup parent = EditCatalogItemDelegate.findRecyclerParent(owner);
                if (parent != null) {
                    TransitionManager.beginDelayedTransition(parent, null);
                }

                final ViewGroup root = binding.getRoot();
                final ViewGroup.LayoutParams params = root.getLayoutParams();
                params.height = 0;
                // Setting the params back, rather than only mutating them, requests a new layout
                // so the height takes effect.
                root.setLayoutParams(params);
                break;
            }

            case 1: {
                final EditCatalogItemDelegate owner = this.owner;
                final EditPanelBinding binding = this.binding;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(binding, "$this_invoke");
                final ViewGroup parent = EditCatalogItemDelegate.findRecyclerParent(owner);
                if (parent != null) {
                    TransitionManager.beginDelayedTransition(parent, null);
                }

                final ViewGroup root = binding.getRoot();
                final ViewGroup.LayoutParams params = root.getLayoutParams();
                // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the root measures to fit its
                // content again.
                params.height = -2;
                root.setLayoutParams(params);
                break;
            }
        }
    }
}
