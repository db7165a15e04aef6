/*
 * Undo action for a removed catalog row. It runs the catalog's refresh listener once if one is
 * set, clears it, then reloads the catalog.
 */
package app.catalog2;

import app.billing.EmotionCatalog;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CatalogUndoAction extends Lambda<Unit> implements Function0<Unit> {
    public final CatalogFragment fragment;

    @Override
    public final Unit invoke() {
        final EmotionCatalog catalog = this.fragment.getListener().catalog;
        final Function0<Unit> undoListener = catalog.refreshListener;
        if (undoListener != null) {
            undoListener.invoke();
        }
        // Cleared after running, so a repeated undo cannot fire the same listener twice; the
        // reload below still runs each time.
        catalog.refreshListener = null;
        // The catalog's lists are published again with the row back in them.
        catalog.reload();
        return Unit.INSTANCE;
    }

    public CatalogUndoAction(final CatalogFragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
