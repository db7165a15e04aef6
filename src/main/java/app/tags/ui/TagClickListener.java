/*
 * One click handler type for the new-tag row. Its action code picks between opening the keyboard
 * and submitting the name.
 */
package app.tags.ui;

import android.view.View;

import app.moods.AppUtilsKt;

public final class TagClickListener implements View.OnClickListener {

        // 0 opens the keyboard on the name field, any other value submits the name
        public final int action;

        public final NewTagViewHolder holder;

        @Override
        public final void onClick(View view) {
            switch (action) {
                case 0:
                    AppUtilsKt.showKeyboard(holder.nameEdit);
                    return;
                default:
                    // The result of submitName is ignored here; an invalid name simply leaves the
                    // field unchanged.
                    holder.submitName();
                    return;
            }
        }

        public TagClickListener(NewTagViewHolder holder, int action) {
            this.action = action;
            this.holder = holder;
        }
    }
