/*
 * Binds a catalog emotion row into a list item with an icon, a label and an optional bookmark, and
 * routes the item's clicks. A long click, through DiaryLongClickListener, toggles the panel of the
 * lazily created EditCatalogItemDelegate. A plain click refreshes that panel when it is shown;
 * otherwise it reports the position to listener.onSelect. The delegate's two favorites callbacks
 * are forwarded to listener.onDelete and onEdit, and its other actions do nothing here.
 */
package app.diary.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import io.prirerix.feelingsdiary.R;

import app.catalog3.CatalogItem;
import app.catalog.editor.EditCatalogItemDelegate;
import app.catalog.editor.RippleTint;
import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;

public final class DiaryItemViewHolder extends RecyclerView.ViewHolder
        implements ItemBinder,
        View.OnClickListener,
        EditCatalogItemDelegate.ItemActions {

    /**
     * Each callback receives getBindingAdapterPosition(), which is RecyclerView.NO_POSITION (-1)
     * when the holder is not bound to an adapter.
     */
    public interface ItemActionListener {

        void onSelect(int position);

        void onDelete(int index);

        void onEdit(int index);

    }

    public final ImageView iconView;
    public final ImageView bookmarkView;
    public final TextView labelView;
    /**
     * Built on the first getActions() call from the item view cast to ViewGroup. NONE mode does no
     * locking, so it is meant to be read from a single thread.
     */
    public final Lazy<EditCatalogItemDelegate> actionsLazy;
    @Nullable public ItemActionListener listener;
    /**
     * Defaults to this holder. isEditable() answers false while it is still this, which also keeps
     * that method from calling itself.
     */
    @NonNull public EditCatalogItemDelegate.ItemActions actionsListener;
    public boolean selected;
    public boolean selectable;

    public DiaryItemViewHolder(View itemView) {
        super(itemView);

        View it = itemView.findViewById(R.id.item_iv_emotion);

        this.iconView = (ImageView) it;
        it = itemView.findViewById(R.id.item_tv_emotion);

        this.labelView = (TextView) it;
        this.bookmarkView = (ImageView) itemView.findViewById(R.id.item_iv_bookmark);

        this.actionsLazy =
                LazyKt.lazy(LazyThreadSafetyMode.NONE, new Function0<EditCatalogItemDelegate>() {

                    @Override public EditCatalogItemDelegate invoke() {
                        return new EditCatalogItemDelegate((ViewGroup) itemView);
                    }
                });

        this.actionsListener = this;
        itemView.setClipToOutline(true);
        itemView.setOnLongClickListener(new DiaryLongClickListener(this));
        itemView.setOnClickListener(this);
    }

    public final EditCatalogItemDelegate getActions() {
        return this.actionsLazy.getValue();
    }

    /**
     * Expects an EmotionItem that is also a CatalogRow, since both casts throw ClassCastException
     * otherwise. A checked but not checkable row is drawn at half alpha and disabled; every other
     * row is opaque and enabled.
     */
    @Override
    public void bind(CatalogItem item) {
        CatalogItem.EmotionItem emotionItem = (CatalogItem.EmotionItem) item;

        this.selected = emotionItem.checked;
        this.selectable = emotionItem.checkable;
        EditCatalogItemDelegate actions = getActions();
        actions.item = (CatalogItem.CatalogRow) item;
        getActions().listener = this.actionsListener;
        this.itemView.setAlpha(this.selectable || !this.selected ? 1.0F : 0.5F);
        View view = this.itemView;
        view.setEnabled(this.selectable || !this.selected);
        // Checked and checkable gives the outline check, checked only gives the filled check, and
        // unchecked gives the plain oval.
        this.iconView.setImageResource(this.selected && this.selectable ? R.drawable
                .ic_check_circle_outline : (this.selected ? R.drawable.ic_check_circle : R.drawable.bg_oval));
        this.labelView.setText(emotionItem.emotion.name);
        view = this.itemView;
        RippleTint.applyRippleTint(view, emotionItem.emotion.count, this.iconView);
        ImageView bookmark = this.bookmarkView;
        // The bookmark view may be missing from the layout, in which case this step is skipped.
        if (bookmark != null) {
            bookmark.setVisibility(emotionItem.favorite ? View.VISIBLE : View.GONE);
        }

    }

    @Override
    public void onClick(View it) {
        // While the actions panel is open, a click only refreshes it and does not select the item.
        if (this.getActions().isPanelShown()) {
            this.getActions().refreshPanel();
        } else {
            ItemActionListener actionListener = this.listener;
            if (actionListener != null) {
                actionListener.onSelect(this.getBindingAdapterPosition());
            }

        }
    }

    @Override
    public void moveUp(CatalogItem.CatalogRow item) {
    }

    @Override
    public void moveDown(CatalogItem.CatalogRow item) {
    }

    @Override
    public void replenish(CatalogItem.CategoryItem item) {
    }

    @Override
    public void setReplenishCount(CatalogItem.CategoryItem item, int count) {
    }

    /**
     * The delegate's favorites callbacks are mapped to this holder's delete and edit callbacks and
     * pass the current adapter position.
     */
    @Override
    public void addToFavorites(CatalogItem.EmotionItem item) {
        ItemActionListener actionListener = this.listener;
        if (actionListener != null) {
            actionListener.onDelete(this.getBindingAdapterPosition());
        }

    }

    @Override
    public void removeFromFavorites(CatalogItem.EmotionItem item) {
        ItemActionListener actionListener = this.listener;
        if (actionListener != null) {
            actionListener.onEdit(this.getBindingAdapterPosition());
        }

    }

    @Override
    public void deleteItem(CatalogItem.CatalogRow item) {
    }

    @Override
    public void renameItem(CatalogItem.CatalogRow item) {
    }

    /**
     * Returns false while actionsListener is this holder; otherwise it asks the replacement
     * listener.
     */
    @Override
    public boolean isEditable() {
        return this.actionsListener != this && this.actionsListener.isEditable();
    }
}
