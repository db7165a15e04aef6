package io.prirerix.feelingsdiary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.navigation.i_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.prirerix.feelingsdiary.R;

// Binding of curtain_reminders, the reminder list curtain. It is the views form of i_2 (tag 1:
// b the root, c the add button, d the list), which ReminderListView reads.
public final class CurtainRemindersBinding extends i_2 implements ViewBinding {

	public final FrameLayout root;

	public final RecyclerView remindersRv;

	public final AppCompatImageView remindersIvAdd;

	public CurtainRemindersBinding(final FrameLayout root, final AppCompatImageView remindersIvAdd, final RecyclerView remindersRv) {
		super(root, remindersIvAdd, remindersRv);
		this.root = root;
		this.remindersIvAdd = remindersIvAdd;
		this.remindersRv = remindersRv;
		}

	@Override
	public FrameLayout getRoot() {
		return root;
		}

	public static CurtainRemindersBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
		final View root = inflater.inflate(R.layout.curtain_reminders, parent, false);
		if (attachToParent) parent.addView(root);
		return bind(root);
		}

	// A view that the layout lacks throws with the missing id's name.
	public static CurtainRemindersBinding bind(final View view) {
		int id = R.id.reminders_iv_add;
		final AppCompatImageView add = ViewBindings.findChildViewById(view, id);
		if (add != null) {
			id = R.id.reminders_rv;
			final RecyclerView list = ViewBindings.findChildViewById(view, id);
			if (list != null) return new CurtainRemindersBinding((FrameLayout) view, add, list);
			}
		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
		}
	}
