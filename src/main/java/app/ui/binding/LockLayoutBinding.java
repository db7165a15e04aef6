/*
 * Binds the PIN pad's root and its four children (backspace and option buttons, timer and number
 * pad), looking them up by id in a fixed order. Unlike the edit panel's binding it does not
 * implement ViewBinding, so callers read the root from the root field.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import io.prirerix.feelingsdiary.R;
import io.prirerix.feelingsdiary.view.TimerView;

// Binding of lock_layout, the PIN pad that fragment_lock includes as lock_layout.
public final class LockLayoutBinding {

	public final ConstraintLayout root;

	public final AppCompatImageButton lockIvBackspace, lockIvOption;

	public final TimerView lockVTimer;

	public final ConstraintLayout numPadLayout;

	public LockLayoutBinding(final ConstraintLayout root, final AppCompatImageButton lockIvBackspace, final AppCompatImageButton lockIvOption,
							 final TimerView lockVTimer, final ConstraintLayout numPadLayout) {
		this.root = root;
		this.lockIvBackspace = lockIvBackspace;
		this.lockIvOption = lockIvOption;
		this.lockVTimer = lockVTimer;
		this.numPadLayout = numPadLayout;
		}

	// A view that the layout lacks throws with the missing id's name.
	public static LockLayoutBinding bind(final View view) {
		// The lookups run in this order, so when several views are missing, only the first of
		// them, starting with the backspace, is named in the error.
		int id = R.id.lock_iv_backspace;
		final AppCompatImageButton lockIvBackspace = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
		if (lockIvBackspace != null) {
			id = R.id.lock_iv_option;
			final AppCompatImageButton lockIvOption = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
			if (lockIvOption != null) {
				id = R.id.lock_v_timer;
				final TimerView lockVTimer = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
				if (lockVTimer != null) {
					id = R.id.num_pad_layout;
					final ConstraintLayout numPadLayout = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
					if (numPadLayout != null) {
						// Reached only when all four lookups succeeded. The root must itself be a
						// ConstraintLayout for the cast to pass.
						return new LockLayoutBinding((ConstraintLayout) view, lockIvBackspace, lockIvOption, lockVTimer, numPadLayout);
						}
					}
				}
			}
		final String resourceName = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
		}

	}
