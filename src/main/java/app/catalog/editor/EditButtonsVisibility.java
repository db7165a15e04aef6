/*
 * Applied to the edit panel binding, it sets which edit buttons show for the owner's current item
 * and, for emotion items, the favorites button's icon and label. Move, remove and rename need an
 * editable item. Color and replenish also need the owner to be replenishable. Favorites shows only
 * when the owner is not replenishable, whether or not the item is editable.
 */
package app.catalog.editor;

import android.view.View;

import app.catalog3.CatalogItem;
import app.ui.binding.EditPanelBinding;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import io.prirerix.feelingsdiary.R;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

/**
 * Updates visibility of the edit buttons (remove, rename, move, color, replenish, favorites)
 * and the icon and text of the favorites button
 */
public final class EditButtonsVisibility extends Lambda implements Function1 {

    public final EditCatalogItemDelegate owner;

    public EditButtonsVisibility(final EditCatalogItemDelegate owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(final Object o) {
        final EditPanelBinding binding = (EditPanelBinding) o;

        Intrinsics.checkNotNullParameter(binding, "$this$invoke");
        final View moveUpButton = binding.moveUpButton;
        Intrinsics.checkNotNullExpressionValue(moveUpButton, "editBtnMoveUp");
        // The item is read from the owner on each call, so rerunning the lambda picks up a changed
        // item.
        final CatalogItem.CatalogRow item = this.owner.item;
        moveUpButton.setVisibility(item.isEditable() ? View.VISIBLE : View.GONE);
        binding.removeButton.setVisibility(item.isEditable() ? View.VISIBLE : View.GONE);
        binding.renameButton.setVisibility(item.isEditable() ? View.VISIBLE : View.GONE);
        binding.moveDownButton.setVisibility(item.isEditable() ? View.VISIBLE : View.GONE);
        binding.colorButton.setVisibility(
                item.isEditable() && EditCatalogItemDelegate.Companion.isReplenishable(this.owner) ? View.VISIBLE : View.GONE);
        binding.replenishButton.setVisibility(
                item.isEditable() && EditCatalogItemDelegate.Companion.isReplenishable(this.owner) ? View.VISIBLE : View.GONE);
        binding.favoritesButton.setVisibility(
                !EditCatalogItemDelegate.Companion.isReplenishable(this.owner) ? View.VISIBLE : View.GONE);

        // Only emotion items carry a favorite flag. For other items the favorites button keeps
        // whatever icon and text it had.
        if (item instanceof CatalogItem.EmotionItem) {
            final boolean favorite = ((CatalogItem.EmotionItem) item).favorite;
            // A current favorite offers removal; otherwise the button offers adding.
            final int iconRes = favorite ? R.drawable.ic_bookmark_remove : R.drawable.ic_bookmark_add;
            final int textRes = favorite ? R.string.remove_favorite : R.string.to_favorites;
            binding.favoritesButton.setIconResource(iconRes);
            binding.favoritesButton.setText(textRes);
        }
        return Unit.INSTANCE;
    }
}
