/*
 * Wraps the views of the custom catalog curtain page, so callers reach the done button, the title
 * and the two included rows as fields. inflate builds the view and, when asked, attaches it, then
 * passes it to bind, which looks up each required id in turn. The root and both included rows must
 * be LinearLayouts, or the casts fail.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import io.prirerix.feelingsdiary.R;

// Binding of curtain_custom_catalog_item, the curtain page that creates or renames a category or
// an emotion. The two included rows (item_catalog_category, item_catalog_emotion) are bound as Row.
public final class CustomCatalogBinding implements ViewBinding {

	public final LinearLayout root;

	public final MaterialButton newBtnDone;

	public final Row newICategory, newIEmotion;

	public final TextView newTvTitle;

	public CustomCatalogBinding(final LinearLayout root, final MaterialButton newBtnDone, final Row newICategory,
								final Row newIEmotion, final TextView newTvTitle) {
		this.root = root;
		this.newBtnDone = newBtnDone;
		this.newICategory = newICategory;
		this.newIEmotion = newIEmotion;
		this.newTvTitle = newTvTitle;
		}

	@Override
	public LinearLayout getRoot() {
		return root;
		}

	public static CustomCatalogBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
		// Inflating without attaching returns the page's own root rather than the parent, which
		// bind needs; the root is added by hand only when attachToParent is true, so parent must
		// then be non-null.
		final View root = inflater.inflate(R.layout.curtain_custom_catalog_item, parent, false);
		if (attachToParent) {
			parent.addView(root);
			}
		return bind(root);
		}

	// A view that the layout lacks throws with the missing id's name.
	public static CustomCatalogBinding bind(final View view) {
		// id is set before each lookup, so when the chain falls through it still holds the first
		// id not found; a missing new_i_emotion, for example, leaves id at R.id.new_i_emotion for
		// the message.
		int id = R.id.new_btn_done;
		final MaterialButton done = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
		if (done != null) {
			id = R.id.new_i_category;
			final View category = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
			if (category != null) {
				id = R.id.new_i_emotion;
				final View emotion = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
				if (emotion != null) {
					id = R.id.new_tv_title;
					final TextView title = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
					if (title != null) {
						// This cast throws ClassCastException if the layout's root is not a
						// LinearLayout.
						return new CustomCatalogBinding((LinearLayout) view, done, new Row((LinearLayout) category),
								new Row((LinearLayout) emotion), title);
						}
					}
				}
			}
		// getResourceName gives the id's full package:type/name form.
		final String resourceName = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
		}

	// An included catalog row; its root is the row's LinearLayout.
	public static final class Row implements ViewBinding {

		public final LinearLayout root;

		/**
		 * No child views are looked up here; the row's children are reached through root.
		 */
		public Row(final LinearLayout root) {
			this.root = root;
			}

		@Override
		public LinearLayout getRoot() {
			return root;
			}
		}

	}
