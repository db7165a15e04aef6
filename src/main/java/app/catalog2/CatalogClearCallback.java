/*
 * Undo action that runs the filter's pending refresh, if one is set, when the button of
 * DiaryUndoSnackbarFunction's snackbar is pressed.
 */
package app.catalog2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CatalogClearCallback extends Lambda<Unit> implements Function0<Unit> {
    public final CatalogFragment fragment;

    @Override
    public final Unit invoke() {
        // This field stays set after it runs, unlike in CatalogUndoAction, which nulls its
        // listener; no reload follows.
        final Function0<?> undoListener = this.fragment.getListener().filter.pendingRefresh;
        if (undoListener != null) {
            undoListener.invoke();
        }
        return Unit.INSTANCE;
    }

    public CatalogClearCallback(final CatalogFragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
