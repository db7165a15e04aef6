package app.catalog;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function2;

import io.prirerix.feelingsdiary.screen.catalogModal.ModalCatalogFragment;

public final class ShowFavoriteTipFunction extends kotlin.jvm.internal.AdaptedFunctionReference implements Function2 {
    public ShowFavoriteTipFunction(Object modalCatalogFragment) {
        super(2, modalCatalogFragment, ModalCatalogFragment.class, "showFavoriteDialog", "showFavoriteDialog(Lkotlin/Unit;)V", 4);
    }

    /**
     * Shows a dialog with the favorites tip layout and one got-it button with a null listener. It
     * always returns Unit.INSTANCE, whatever the arguments.
     */
    @Override
    public Object invoke(Object unit, Object continuation) {
        Fragment fragment = (ModalCatalogFragment) this.receiver;
        com.google.android.material.dialog.MaterialAlertDialogBuilder dialogBuilder = new com.google.android.material.dialog.MaterialAlertDialogBuilder(fragment.requireContext());
        dialogBuilder.setView(io.prirerix.feelingsdiary.R.layout.layout_favorites_tip);
        dialogBuilder.setPositiveButton(io.prirerix.feelingsdiary.R.string.got_it, null).create().show();
        return kotlin.Unit.INSTANCE;
    }
}
