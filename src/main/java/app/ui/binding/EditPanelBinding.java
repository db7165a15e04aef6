/*
 * Binds the edit panel's root and its seven buttons. bind looks each button up under the root by
 * id, in a fixed order, and passes them all to the constructor, which stores every button under
 * two field names. The binding is built only when every lookup found its view. The first lookup
 * that comes back null leaves its id in the shared variable id, and the code after the nested
 * checks turns that id into the error message.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import io.prirerix.feelingsdiary.R;

// Binding of layout_edit_panel, the edit panel of a catalog row. The Kotlin side reads the views
// under the layout's id names (editBtnRemove …), the Java side under shorter ones (removeButton …):
// both name the same views.
public final class EditPanelBinding implements ViewBinding {

	public final LinearLayout root;

	public final ImageButton editBtnMoveUp, editBtnMoveDown;

	public final MaterialButton editBtnRename, editBtnColor, editBtnReplenish, editBtnFavorites, editBtnRemove;

	public final ImageButton moveUpButton, moveDownButton;

	public final MaterialButton renameButton, colorButton, replenishButton, favoritesButton, removeButton;

	public EditPanelBinding(final LinearLayout root, final ImageButton editBtnMoveUp, final ImageButton editBtnMoveDown,
							final MaterialButton editBtnRename, final MaterialButton editBtnColor, final MaterialButton editBtnReplenish,
							final MaterialButton editBtnFavorites, final MaterialButton editBtnRemove) {
		this.root = root;
		// Each chained assignment puts one reference into both fields of a pair, so editBtnMoveUp
		// and moveUpButton are the same object. A new button needs a field under each name and its
		// own line here.
		this.editBtnMoveUp = this.moveUpButton = editBtnMoveUp;
		this.editBtnMoveDown = this.moveDownButton = editBtnMoveDown;
		this.editBtnRename = this.renameButton = editBtnRename;
		this.editBtnColor = this.colorButton = editBtnColor;
		this.editBtnReplenish = this.replenishButton = editBtnReplenish;
		this.editBtnFavorites = this.favoritesButton = editBtnFavorites;
		this.editBtnRemove = this.removeButton = editBtnRemove;
		}

	@Override
	public LinearLayout getRoot() {
		// Returns the same view that bind was called with, already cast to LinearLayout.
		return root;
		}

	// A view that the layout lacks throws with the missing id's name.
	public static EditPanelBinding bind(final View view) {
		int id = R.id.edit_btn_move_up;
		final ImageButton moveUp = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
		if (moveUp != null) {
			id = R.id.edit_btn_move_down;
			final ImageButton moveDown = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
			if (moveDown != null) {
				id = R.id.edit_btn_rename;
				final MaterialButton rename = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
				if (rename != null) {
					id = R.id.edit_btn_color;
					final MaterialButton color = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
					if (color != null) {
						id = R.id.edit_btn_replenish;
						final MaterialButton replenish = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
						if (replenish != null) {
							id = R.id.edit_btn_favorites;
							final MaterialButton favorites = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
							if (favorites != null) {
								id = R.id.edit_btn_remove;
								final MaterialButton remove = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
								if (remove != null) {
									// The root itself is cast, so bind works only on a view whose
									// root is a LinearLayout. Any other root fails with a
									// ClassCastException instead of the missing-view error.
									return new EditPanelBinding((LinearLayout) view, moveUp, moveDown, rename, color, replenish, favorites, remove);
									}
								}
							}
						}
					}
				}
			}
		// id is assigned just before each lookup, so here it holds the one that failed. For
		// example, with move up and move down found but rename absent, the message names
		// edit_btn_rename, and the views after it are never looked up.
		final String resourceName = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
		}

	}
