/*
 * Forwards checkbox changes in a tag row to the presenter as the checked state of that row's tag.
 */
package app.tags.ui;

import android.widget.CompoundButton;

import tags.TagPresenter;

public final class TagCheckListener implements CompoundButton.OnCheckedChangeListener {

        public final TagViewHolder holder;

        @Override
        public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            TagPresenter presenter = holder.presenter;
            if (presenter != null) {
                // holder.data is read when the event fires, so it is the tag from the latest bind.
                // Without a presenter, the change is dropped.
                presenter.setTagChecked(holder.data.item, isChecked);
            }
        }

        public TagCheckListener(TagViewHolder holder) {
            this.holder = holder;
        }
    }
