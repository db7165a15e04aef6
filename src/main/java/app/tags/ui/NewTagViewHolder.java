/*
 * Drives the row for entering a new tag name. Typing shows the apply icon only while the name is
 * non-empty and the presenter says it is available. Done or the icon hands the name to the
 * presenter, and tapping the row opens the keyboard on the field. Losing focus empties the field.
 */
package app.tags.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.prirerix.feelingsdiary.R;

import app.moods.AppUtilsKt;

import tags.TagPresenter;

public final class NewTagViewHolder extends RecyclerView.ViewHolder implements PresenterAware, TextWatcher, View.OnFocusChangeListener,
            TextView.OnEditorActionListener {

        public final ImageView applyIcon;

        public final EditText nameEdit;

        public TagPresenter presenter;

        public NewTagViewHolder(View itemView) {
            super(itemView);

            applyIcon = itemView.findViewById(R.id.item_tag_iv_apply);
            nameEdit = itemView.findViewById(R.id.item_tag_et_name);

            // Action 0 opens the keyboard on the row; action 1 on the icon submits the name.
            itemView.setOnClickListener(new TagClickListener(this, 0));

            applyIcon.setOnClickListener(new TagClickListener(this, 1));

            nameEdit.addTextChangedListener(this);
            nameEdit.setOnFocusChangeListener(this);
            nameEdit.setOnEditorActionListener(this);
        }

        public final boolean isNameValid(String name) {
            // With no presenter set, every name counts as invalid, so nothing can be submitted
            // before setPresenter runs.
            return (name != null && !name.isEmpty()) && (presenter != null && presenter.isNameAvailable(name));

        }

        public final boolean submitName() {
            // The keyboard is hidden only when the name is accepted. An invalid name leaves the
            // field and the keyboard as they are.
            if (isNameValid(nameEdit.getText().toString())) {
                if (presenter != null) {
                    presenter.addTag(nameEdit.getText().toString());
                }

                AppUtilsKt.hideKeyboard(nameEdit);
                return true;
            }

            return false;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs on every edit, so the icon follows the text. Emptying the field makes it
            // INVISIBLE, which keeps its layout space.
            applyIcon.setVisibility(isNameValid(String.valueOf(s)) ? View.VISIBLE : View.INVISIBLE);
        }

        @Override
        public void setPresenter(TagPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // A failed Done returns true to consume the action, which keeps the keyboard open. A
            // successful submit returns false so the default handling still runs.
            if (actionId == EditorInfo.IME_ACTION_DONE && !submitName()) {
                return true;
            }
            return false;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (!hasFocus) {
                // Clearing the field drops an unsubmitted name, and through afterTextChanged it
                // also hides the apply icon.
                nameEdit.setText("");
            }
        }
    }
