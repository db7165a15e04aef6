package app.catalog;

import androidx.fragment.app.o_2;

import app.recipient.NavigationHost;
import app.ui.WeakRef;

import io.prirerix.feelingsdiary.R;

public final class ModalCatalogRouter extends NavigationHost {

    public final int containerId;

    public ModalCatalogRouter(WeakRef<o_2> weak) {
        super(weak, null, 2);
        containerId = R.id.modalCatalogFragment;
    }

    @Override
    public int getDestinationId() {
        return containerId;
    }

}
