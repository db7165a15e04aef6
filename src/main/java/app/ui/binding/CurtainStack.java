/*
 * Gathers several view bindings and one page stack controller in one class, told apart by kind.
 * Kinds 0, 1 and 2 only hold layout views that the getters cast back out. Kind 3 pages a curtain
 * sheet: loadPage gets or creates a page holder through the adapter's cache and updates the
 * presenter. popAndShow removes the top DetachableView from the stack, attaches the page beneath
 * it to the sheet, and arms the sliding animator.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.navigation.i_2;

import app.curtain.CurtainPresenter;
import app.curtain.CurtainStateAdapter;
import app.ui2.HolderAdapter;
import app.ui2.ItemHolder;
import app.recipient.CurrentDestinationGetter;
import app.swipe.DetachableView;
import app.swipe.SlidingPairAnimator;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import io.prirerix.feelingsdiary.R;
import io.prirerix.feelingsdiary.view.GridColorPicker;

import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CurtainStack {

	// Which of the constructors built this instance.
	public final int kind;

	/**
	 * Which view or object each field holds depends on the constructor. The getters cast without
	 * checking kind, so a getter called on the wrong kind throws ClassCastException.
	 */
	public final Object binding, adapter, listener, presenter, stack;

	/** Kind 3: the animator that slides between pages (the same object as listener). */
	public SlidingPairAnimator animator;

	/**
	 * Kind 1 keeps the three child views in adapter, listener and stack, and the text view in
	 * presenter.
	 */
	public CurtainStack(final LinearLayout root, final AppCompatImageView m, final AppCompatImageView add, final LinearLayout undo, final MaterialTextView skip) {
		this.kind = 1;
		this.binding = root;
		this.adapter = m;
		this.listener = add;
		this.stack = undo;
		this.presenter = skip;
		}

	/**
	 * In kind 0 the third argument goes to stack and the fourth to listener, which is where
	 * getRestorePb reads the progress bar.
	 */
	public CurtainStack(final LinearLayout root, final MaterialButton m, final LinearLayout add, final ProgressBar undo, final MaterialTextView skip) {
		this.kind = 0;
		this.binding = root;
		this.adapter = m;
		this.stack = add;
		this.listener = undo;
		this.presenter = skip;
		}

	/**
	 * bind passes the root view twice, so in kind 2 binding and stack hold the same LinearLayout.
	 */
	public CurtainStack(final LinearLayout root, final MaterialButton m, final MaterialButton add, final GridColorPicker undo, final LinearLayout skip) {
		this.kind = 2;
		this.binding = root;
		this.adapter = m;
		this.listener = add;
		this.presenter= undo;
		this.stack = skip;
		}

	/**
	 * Requires a kind 3 instance, because of the casts below. Holders are cached in the adapter's
	 * holders map under their page index. A null holder is not cached, so a later call tries
	 * createHolder again; in that case the presenter's state adapter is told to show the current
	 * destination.
	 */
	public final ItemHolder loadPage(final int i) {
		final HolderAdapter m = (HolderAdapter) this.adapter;
		final FrameLayout sheet = (FrameLayout) ((i_2) this.binding).d;
		Intrinsics.checkNotNullExpressionValue(sheet, "binding.curtainSheet");
		Objects.requireNonNull(m);
		Intrinsics.checkNotNullParameter(sheet, "container");
		final LayoutInflater inflater = LayoutInflater.from(sheet.getContext());
		ItemHolder holder = (ItemHolder) m.holders.get(Integer.valueOf(i));
		if(holder == null) {
			Intrinsics.checkNotNullExpressionValue(inflater, "inflater");
			holder = m.createHolder(inflater, sheet, i);
			if(holder != null) m.holders.put(Integer.valueOf(i), holder);
			}
		final CurtainPresenter curtainPresenter = (CurtainPresenter) this.presenter;
		if(holder == null) ((CurtainStateAdapter) curtainPresenter.stateAdapter).showDestination(CurrentDestinationGetter.INSTANCE);
		else curtainPresenter.setMinimized(holder.fullWidth);
		return holder;
		}

	/**
	 * Every branch returns binding cast to LinearLayout.
	 */
	public LinearLayout getRoot() {
		switch(this.kind) {
			case 0:
				return(LinearLayout) this.binding;
			case 2:
				return(LinearLayout) this.binding;
			}

		return(LinearLayout) this.binding;
		}

	/**
	 * With a stack of [A, B], B is removed and A is shown, and the result is true. With fewer than
	 * two entries nothing changes and the result is false.
	 */
	public boolean popAndShow() {
		if(((List) this.stack).size() < 2) return false;
		final List list = (List) this.stack;
		Intrinsics.checkNotNullParameter(list, "$this$removeLast");
		if(list.isEmpty() == true) throw new NoSuchElementException("List is empty.");

		final DetachableView detachable = (DetachableView) list.remove(CollectionsKt.getLastIndex(list));
		((HolderAdapter) this.adapter).holders.remove(Integer.valueOf(detachable.position));
		final DetachableView top = (DetachableView) CollectionsKt.last((List) this.stack);
		// A page with no view yet is loaded and attached now, and loadPage also sets the minimized
		// state. Otherwise, the flag stored earlier sets the minimized state. A failed load
		// returns false after the pop has already happened.
		if(top.view == null) {
			final ItemHolder holder = loadPage(top.position);
			if(holder == null) return false;
			top.view = holder.view;
			top.removeOnDetach = holder.fullWidth;
			}
		else((CurtainPresenter) this.presenter).setMinimized(top.removeOnDetach);

		((FrameLayout) ((i_2) this.binding).d).addView(top.view, 0);
		// The animator is the same object as listener. It is armed to slide without revealing to
		// the left and is registered to be called on the container's next layout change.
		final SlidingPairAnimator add = (SlidingPairAnimator) this.listener;
		add.revealLeft = false;
		add.ready = true;
		((FrameLayout) add.bindings.d).addOnLayoutChangeListener(add);
		return true;
		}

	/**
	 * Kind 2 is the binding of layout_color_picker: the views under the layout's id names. A view
	 * that the layout lacks throws with the missing id's name.
	 */
	public static CurtainStack bind(final View view) {
		// id always holds the last id looked up, so the exception names the first view that was
		// not found.
		int id = R.id.edit_btn_done;
		final MaterialButton done = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
		if (done != null) {
			id = R.id.edit_btn_reset;
			final MaterialButton reset = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
			if (reset != null) {
				id = R.id.edit_gcp;
				final GridColorPicker picker = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
				if (picker != null) {
					return new CurtainStack((LinearLayout) view, done, reset, picker, (LinearLayout) view);
					}
				}
			}
		// Builds the exception message from the missing view's resource name.
		final String resourceName = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
		}

	public final GridColorPicker getEditGcp() {
		return (GridColorPicker) this.presenter;
		}

	public final MaterialButton getEditBtnReset() {
		return (MaterialButton) this.listener;
		}

	public final MaterialButton getEditBtnDone() {
		return (MaterialButton) this.adapter;
		}

	/** Kind 0 is the binding of curtain_restore_backup: its button, progress bar and file name. */
	public final MaterialButton getRestoreBtn() {
		return (MaterialButton) this.adapter;
		}

	public final ProgressBar getRestorePb() {
		return (ProgressBar) this.listener;
		}

	public final MaterialTextView getRestoreTvFileName() {
		return (MaterialTextView) this.presenter;
		}

	/**
	 * Creates a [CurtainStack] with the specified [binding], [stack], [adapter] and presenter.
	 */
	public CurtainStack(final i_2 binding, final List stack, final HolderAdapter adapter, final SlidingPairAnimator add, final CurtainPresenter presenter) {
		// stack, adapter and presenter are null-checked; binding and the animator are not.
		this.kind = 3;
		Intrinsics.checkNotNullParameter(stack, "stack");
		Intrinsics.checkNotNullParameter(adapter, "adapter");
		Intrinsics.checkNotNullParameter(presenter, "presenter");
		this.binding = binding;
		this.stack = stack;
		this.adapter = adapter;
		this.listener = add;
		// listener and animator refer to the same animator.
		this.animator = add;
		this.presenter = presenter;
		}

	}
