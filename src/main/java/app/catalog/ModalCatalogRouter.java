/*
 * Navigation host for the modal catalog screen; its destination id is fixed to the
 * modalCatalogFragment resource when the router is built.
 */
package app.catalog;

import androidx.fragment.app.Fragment;

import app.recipient.NavigationHost;
import app.ui.WeakRef;

import io.prirerix.feelingsdiary.R;

public final class ModalCatalogRouter extends NavigationHost {

    public final int containerId;

    public ModalCatalogRouter(WeakRef<Fragment> weak) {
        super(weak, null, 2);
        containerId = R.id.modalCatalogFragment;
    }

    @Override
    public int getDestinationId() {
        return containerId;
    }

}
