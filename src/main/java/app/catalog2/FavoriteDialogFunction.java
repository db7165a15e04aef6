/*
 * Adapts CatalogFragment.showFavoriteDialog(Unit) to a two-argument call and ignores both
 * arguments. Each call shows a new Material dialog holding the favorites tip layout with one
 * positive button.
 */
package app.catalog2;

import androidx.fragment.app.Fragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import io.prirerix.feelingsdiary.R;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.AdaptedFunctionReference;

public final class FavoriteDialogFunction extends AdaptedFunctionReference implements Function2 {
    public FavoriteDialogFunction(final Object catalogFragment) {
        super(2, catalogFragment, CatalogFragment.class, "showFavoriteDialog", "showFavoriteDialog(Lkotlin/Unit;)V", 4);
    }

    @Override
    public final Object invoke(final Object unit, final Object continuation) {
        final Fragment catalogFragment = (CatalogFragment) this.receiver;
        // requireContext throws IllegalStateException if the fragment is not attached.
        final MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(catalogFragment.requireContext());
        builder.setView(R.layout.layout_favorites_tip);
        // With a null listener, the button only dismisses the dialog.
        builder.setPositiveButton(R.string.got_it, null).create().show();
        return Unit.INSTANCE;
    }
}
