/*
 * Handles clicks in the modal catalog fragment, and the kind given at construction picks the
 * action. Kind 0 forwards to the presenter's action handler. Any other kind toggles the
 * favorites-only filter.
 */
package app.catalog;

import android.view.View;

import app.ratings.CatalogSearchDelegate;

import flow.SharedFlowFactoryKt;

import io.prirerix.feelingsdiary.screen.catalogModal.ModalCatalogFragment;

public final class CatalogClickListener implements View.OnClickListener {
    public final int kind;
    public final ModalCatalogFragment fragment;

    @Override public final void onClick(View target) {
        switch(kind) {
            case 0:
                fragment.getPresenter().onActionClick();
                break;
            default: {
                ModalCatalogPresenter presenter = fragment.getPresenter();
                boolean activated = target.isActivated();
                CatalogSearchDelegate filterController = presenter.filterController;
                // The source is recorded before the update, so it is already in place when the new
                // filter value is published.
                filterController.changeSource = CatalogSearchDelegate.ChangeSource.UserAction.INSTANCE;
                // Writes the inverse of the view's activation: an activated button (true) sets
                // favorites-only to false, an inactive one sets it to true.
                SharedFlowFactoryKt.update(filterController.state.favoritesOnly(), !activated);
                break;
            }
        }
    }

    public CatalogClickListener(ModalCatalogFragment fragment, int tag) {
        this.kind = tag;
        this.fragment = fragment;
    }
}
