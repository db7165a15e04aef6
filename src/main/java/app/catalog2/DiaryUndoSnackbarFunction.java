/*
 * Adapts CatalogFragment.showDiaryUndoSnackbar(Boolean) to a two-argument call and ignores the
 * continuation. True shows the removed message with an undo button in the fab controller's
 * container, and pressing it runs CatalogClearCallback. False hides whatever fabAttacher is
 * showing.
 */
package app.catalog2;

import android.view.ViewGroup;

import app.ui.sheet.FabVisibilityHost;
import io.prirerix.feelingsdiary.R;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.AdaptedFunctionReference;
import kotlin.jvm.internal.Intrinsics;

public final class DiaryUndoSnackbarFunction extends AdaptedFunctionReference implements Function2 {
    public DiaryUndoSnackbarFunction(final Object catalogFragment) {
        super(2, catalogFragment, CatalogFragment.class, "showDiaryUndoSnackbar", "showDiaryUndoSnackbar(Z)V", 4);
    }

    @Override
    public final Object invoke(final Object b, final Object continuation) {
        final CatalogFragment catalogFragment = (CatalogFragment)this.receiver;
        if ((Boolean) b) {
            final FabVisibilityHost fabController = catalogFragment.fabController;
            if (fabController != null) {
                final ViewGroup container = fabController.getContainer();
                // Same message and button as the catalog snackbar; only the undo action differs.
                catalogFragment.fabAttacher.show(container, R.string.removed, 0, R.string.undo, new CatalogClearCallback(catalogFragment));
            } else {
                // Throws UninitializedPropertyAccessException naming fabController when it was
                // never assigned; the throw after it is not reached.
                Intrinsics.throwUninitializedPropertyAccessException("fabController");
                throw null;
            }
        }
        else {
            catalogFragment.fabAttacher.hide();
        }
        return Unit.INSTANCE;
    }
}
