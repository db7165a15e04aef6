package app.catalog;

import androidx.appcompat.app.AlertController;
import androidx.fragment.app.Fragment;

import d7.p_2;

import io.prirerix.feelingsdiary.screen.catalogModal.ModalCatalogFragment;

public final class ShowFavoriteTipFunction extends e7.a_2 implements p_2 {
    public ShowFavoriteTipFunction(Object modalCatalogFragment) {
        super(2, modalCatalogFragment, ModalCatalogFragment.class, "showFavoriteDialog", "showFavoriteDialog(Lkotlin/Unit;)V", 4);
    }

    /**
     * Shows a dialog with the favorites tip layout and one got-it button with a null listener. It
     * always returns t6.k_2.a, whatever the arguments.
     */
    @Override
    public Object c(Object unit, Object continuation) {
        Fragment fragment = (ModalCatalogFragment) this.a;
        s2.b_2 dialogBuilder = new s2.b_2(fragment.s0());
        AlertController.AlertParams params = dialogBuilder.a;
        params.s = null;
        params.r = io.prirerix.feelingsdiary.R.layout.layout_favorites_tip;
        dialogBuilder.i(io.prirerix.feelingsdiary.R.string.got_it, null).a().show();
        return t6.k_2.a;
    }
}
