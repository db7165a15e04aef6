/*
 * Shows an existing tag as either its name and pinned checkbox, or an edit field with edit, remove
 * and apply buttons when data.editing is set. bind copies a TagRow into the views. Focusing the
 * name field swaps in the editor and keyboard. Losing focus hides the keyboard and rebinds, which
 * restores the mode the data describes. Renames, removals and check changes go to the presenter.
 * Both presenter and data must be set before these callbacks fire.
 */
package app.tags.ui;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.prirerix.feelingsdiary.R;
import io.prirerix.feelingsdiary.view.EditRemoveApplyView;

import app.curtain.ClickHandler;
import app.moods.AppUtilsKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.tagslist.TagModels;
import tags.TagPresenter;

public final class TagViewHolder extends RecyclerView.ViewHolder implements PresenterAware, View.OnFocusChangeListener, TextView.OnEditorActionListener, EditRemoveApplyView.ActionListener {

        public static final int DEFAULT_FLAG;

        static {
            DEFAULT_FLAG = 0;
        }

        public final TextView nameText;

        public final EditText nameEdit;

        public final EditRemoveApplyView buttons;

        public final CheckBox checkBox;

        public TagPresenter presenter;

        public TagModels.TagRow data;

        public TagViewHolder(View itemView) {
            super(itemView);

            nameText = itemView.findViewById(R.id.item_tag_tv_name);
            nameEdit = itemView.findViewById(R.id.item_tag_et_name);
            buttons = itemView.findViewById(R.id.item_tag_buttons);
            checkBox = itemView.findViewById(R.id.item_tag_cb_check);

            itemView.setOnClickListener(new ClickHandler(this));
            nameEdit.setOnFocusChangeListener(this);
            nameEdit.setOnEditorActionListener(this);

            checkBox.setOnCheckedChangeListener(new TagCheckListener(this));
            buttons.setActionListener(this);
        }

        public final void bind(TagModels.TagRow data) {
            // data is assigned first, so a checkbox change fired by setChecked below reports the
            // newly bound tag.
            this.data = data;

            // A pending apply job on the buttons is cancelled each time the row is bound again.
            if (buttons.applyJob != null) {
                buttons.applyJob.cancel(null);
            }

            String dataName = data.item.name;
            // Newlines become spaces and the ends are trimmed, so " a\nb " is shown as "a b".
            nameText.setText(StringsKt.trim(StringsKt.replace(dataName, '\n', ' ', false)).toString());
            String dataName2 = data.item.name;
            nameEdit.setText(StringsKt.trim(StringsKt.replace(dataName2, '\n', ' ', false)).toString());
            // Setting the checkbox to isPinned can fire TagCheckListener when the state differs
            // from the previous binding.
            checkBox.setChecked(data.item.isPinned);

            TextView tvName = nameText;
            // When editing is true, nameEdit and the buttons are shown and nameText and the
            // checkbox are hidden; when false, the reverse.
            tvName.setVisibility(data.editing ? View.GONE : View.VISIBLE);

            EditText etName = nameEdit;
            etName.setVisibility(data.editing ? View.VISIBLE : View.GONE);

            EditRemoveApplyView buttons = this.buttons;
            buttons.setVisibility(data.editing ? View.VISIBLE : View.GONE);

            CheckBox checkBox = this.checkBox;
            checkBox.setVisibility(data.editing ? View.GONE : View.VISIBLE);
        }

        @Override
        public void setPresenter(TagPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submitName();
                // Done is always consumed, even when submitName keeps the field open.
                return true;
            } else {
                return false;
            }
        }

        public final void submitName() {
            // The entered text is normalized the same way bind normalizes the displayed name.
            String str = StringsKt.trim(StringsKt.replace(nameEdit.getText().toString(), '\n', ' ', false)).toString();

            boolean isNameValid = (str != null && !str.isEmpty()) && (presenter != null && presenter.isNameAvailable(str));

            // An invalid name that equals the tag's current name renames nothing but still hides
            // the keyboard.
            if (isNameValid) {
                if (presenter != null) {
                    presenter.renameTag(data.item, str);
                }
            } else if (!Intrinsics.areEqual(data.item.name, str)) {
                // an invalid new name keeps the field open for editing
                return;
            }

            EditText etName = nameEdit;
            AppUtilsKt.hideKeyboard(etName);
        }

        @Override
        public void onDoneClicked() {
            submitName();
        }

        @Override
        public void onRemoveConfirmed() {
            if (presenter != null) {
                presenter.removeTag(data.item);
            }
        }

        @Override
        public boolean canEdit() {
            // Focusing the field leads to onFocusChange, which swaps in the editor; returning true
            // allows the edit to start.
            nameEdit.requestFocus();
            return true;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                nameText.setVisibility(View.GONE);
                nameEdit.setVisibility(View.VISIBLE);

                AppUtilsKt.showKeyboard(nameEdit);

                // The caret goes to the end of the text, for example after the fourth character of
                // "Work".
                nameEdit.setSelection(nameEdit.length());
            } else {
                AppUtilsKt.hideKeyboard(nameEdit);

                // Rebinding resets the field to the stored name and the views to data.editing,
                // discarding any unsubmitted edit.
                bind(data);
            }
        }
    }
