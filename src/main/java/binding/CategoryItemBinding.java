package binding;

import android.view.View;

/**
 * Binding of a layout with a button and two further views: the tip screen (root HoleLayout, tip_btn,
 * the HoleLayout again, tip_tv) and EditRemoveApplyView (itself, btn_apply, iv_edit, iv_remove).
 */
public final class CategoryItemBinding {

	public final View root;

	public final View button;

	public final View firstView;

	public final View secondView;

	public CategoryItemBinding(final View root, final View button, final View firstView, final View secondView) {
		this.root = root;
		this.button = button;
		this.firstView = firstView;
		this.secondView = secondView;
		}

	public View getRoot() {
		return this.root;
		}

	}
