/*
 * Binds a favorite emotion into a list item and gives it a temporary delete state. A long click
 * sets deleting, shows the remove icon and label, and starts a DelayedResetRunnable timer thread
 * that restores the normal look after two seconds. Both bind and a later long click interrupt the
 * running timer first. A click reports the position, and whether the item was in its delete state,
 * to listener.
 */
package app.diary.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import io.prirerix.feelingsdiary.R;

import app.catalog3.CatalogItem;
import app.catalog.editor.RippleTint;

public final class EmotionViewHolder2 extends RecyclerView.ViewHolder implements ItemBinder, View
        .OnLongClickListener, View.OnClickListener {

    public interface ItemClickListener {

        void onItemClick(int position, boolean isRemoving);

    }

    public final ImageView iconView;
    public final TextView labelView;
    /**
     * Visible name kept so the label can be restored after the delete state; it holds the text
     * "null" until the first bind.
     */
    public CharSequence labelText;
    public ItemClickListener listener;
    public boolean changeable;
    public boolean selected;
    public boolean deleting;
    /**
     * Current reset timer, or null before the first long click; each long click replaces it.
     */
    @Nullable public Thread timerThread;

    public EmotionViewHolder2(View itemView) {
        super(itemView);

        View found = itemView.findViewById(R.id.item_iv_emotion);
        this.iconView = (ImageView) found;
        found = itemView.findViewById(R.id.item_tv_emotion);
        this.labelView = (TextView) found;
        this.labelText = "null";
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
    }

    /**
     * Interrupts any pending reset first, so an old timer cannot overwrite the newly bound item. A
     * checked but not checkable item is shown at half alpha and disabled.
     */
    @Override
    public void bind(CatalogItem item) {
        CatalogItem.FavoriteEmotionItem favorite = (CatalogItem.FavoriteEmotionItem) item;
        Thread it = this.timerThread;
        if (it != null) {
            it.interrupt();
        }

        this.labelText = favorite.getVisibleName();
        this.labelView.setText(favorite.getVisibleName());
        this.selected = favorite.checked;
        this.changeable = favorite.checkable;
        this.itemView.setAlpha(this.changeable || !this.selected ? 1.0F : 0.5F);
        View view = this.itemView;
        view.setEnabled(this.changeable || !this.selected);
        view = this.itemView;
        RippleTint.applyRippleTint(view, favorite.emotion.count, this.iconView);
        this.deleting = false;
        this.iconView.setImageResource(this.getIconResource());
        this.labelView.setText(this.labelText);
    }

    /**
     * The delete state wins over selection. Otherwise checked and changeable gives the outline
     * check, checked only gives the filled check, and unchecked gives the plain oval.
     */
    public final int getIconResource() {
        return this.deleting ? R.drawable.ic_bookmark_remove : (this.selected && this.changeable ?
                R.drawable.ic_check_circle_outline : (this.selected ? R.drawable.ic_check_circle :
                        R.drawable.bg_oval));
    }

    @Override
    public void onClick(View it) {
        ItemClickListener clickListener = this.listener;
        if (clickListener != null) {
            // Position within the bound adapter, -1 when it is not known.
            int position = getBindingAdapterPosition();
            clickListener.onItemClick(position, this.deleting);
        }

    }

    /**
     * Always consumes the long click, so no plain click follows it.
     */
    @Override
    public boolean onLongClick(View it) {
        Thread timer = this.timerThread;
        if (timer != null) timer.interrupt();
        this.deleting = true;
        this.iconView.setImageResource(this.getIconResource());
        this.labelView.setText(R.string.remove);

        timer = new Thread(new DelayedResetRunnable(this, 0));
        this.timerThread = timer;
        timer.start();

        return true;
    }
}
