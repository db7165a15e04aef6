/*
 * Holds the views of one person row and forwards the button strip's edit and confirmed-remove
 * actions to a PersonActionListener, passing the row's current adapter position. The adapter fills
 * photo and nameView during binding and sets listener when the holder is created.
 */
package app.people2;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.curtain.ClickHandler;

import io.prirerix.feelingsdiary.R;
import io.prirerix.feelingsdiary.view.EditRemoveApplyView;

public final class PersonViewHolder extends RecyclerView.ViewHolder implements EditRemoveApplyView.ActionListener {

    public static final int DEFAULT_POSITION = 0;

    public final TextView nameView;
    public final ImageView photoView;
    public Bitmap photo;
    public final EditRemoveApplyView buttons;
    public PersonActionListener listener;

    public PersonViewHolder(View view) {
        super(view);
        this.photoView = (ImageView) view.findViewById(R.id.item_iv_person);
        this.nameView = (TextView) view.findViewById(R.id.item_tv_person);
        this.buttons = (EditRemoveApplyView) view.findViewById(R.id.item_person_buttons);

        view.setOnClickListener(new ClickHandler(this));

        this.buttons.setActionListener(this);
    }

    @Override
    public boolean canEdit() {
        if (this.listener != null) {
            // The position is read at click time, so it follows moves; it is
            // RecyclerView.NO_POSITION (-1) if the holder is not bound.
            this.listener.onEdit(getBindingAdapterPosition());
        }
        return false;
    }

    @Override
    public void onDoneClicked() {
    }

    @Override
    public void onRemoveConfirmed() {
        if (this.listener != null) {
            this.listener.onDelete(getBindingAdapterPosition());
        }
    }
}
