/*
 * Ties the reminder editor's views to one object. inflate builds the layout and hands its root to
 * bind, which finds the footer first, then the back button inside that footer, then seven more
 * views under the root, and builds the binding only when all of them are present. Callers then
 * reach every view through the public final fields, and getRoot gives the FrameLayout for the
 * ViewBinding contract.
 */
package io.prirerix.feelingsdiary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TimePicker;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.appcompat.widget.l_2;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import io.prirerix.feelingsdiary.R;

// Binding of curtain_reminder, the reminder editor curtain. The included footer is bound as l_2
// (a its root, b its back button); the action button is also the save button.
public final class CurtainReminderBinding implements ViewBinding {

	public final FrameLayout root;

	public final l_2 curtainFooter;

	public final MaterialButton reminderBtnAction, saveButton;

	public final AppCompatImageView reminderIvRemove, reminderIvSound;

	public final NestedScrollView reminderNsv;

	public final AppCompatToggleButton reminderTbEnabled;

	public final TimePicker reminderTimePicker;

	// The week days view, typed View here; the editor casts it to WeekDaysView.
	public final View reminderWdv;

	public CurtainReminderBinding(final FrameLayout root, final l_2 curtainFooter, final MaterialButton reminderBtnAction,
								  final AppCompatImageView reminderIvRemove, final AppCompatImageView reminderIvSound,
								  final NestedScrollView reminderNsv, final AppCompatToggleButton reminderTbEnabled,
								  final TimePicker reminderTimePicker, final View reminderWdv) {
		this.root = root;
		this.curtainFooter = curtainFooter;
		// Both names get the same button, so a listener or text set through saveButton shows on
		// reminderBtnAction too.
		this.reminderBtnAction = this.saveButton = reminderBtnAction;
		this.reminderIvRemove = reminderIvRemove;
		this.reminderIvSound = reminderIvSound;
		this.reminderNsv = reminderNsv;
		this.reminderTbEnabled = reminderTbEnabled;
		this.reminderTimePicker = reminderTimePicker;
		this.reminderWdv = reminderWdv;
		}

	@Override
	public FrameLayout getRoot() {
		return root;
		}

	public static CurtainReminderBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
		// Inflating with the parent but with attach false lets the parent's layout params apply
		// while still returning the layout's own root; inflating with attach true would return the
		// parent instead. When attachToParent is true, parent must not be null, because addView is
		// called on it.
		final View root = inflater.inflate(R.layout.curtain_reminder, parent, false);
		if (attachToParent) parent.addView(root);
		return bind(root);
		}

	// A view that the layout lacks throws with the missing id's name.
	public static CurtainReminderBinding bind(final View view) {
		int id = R.id.curtain_footer;
		final View footer = ViewBindings.findChildViewById(view, id);
		if (footer != null) {
			// btn_back is searched for inside the footer, not under the whole root, so it must sit
			// within the curtain_footer include.
			id = R.id.btn_back;
			final AppCompatImageView back = ViewBindings.findChildViewById(footer, id);
			if (back != null) {
				final l_2 curtainFooter = new l_2((FrameLayout) footer, back);
				id = R.id.reminder_btn_action;
				final MaterialButton action = ViewBindings.findChildViewById(view, id);
				if (action != null) {
					id = R.id.reminder_iv_remove;
					final AppCompatImageView remove = ViewBindings.findChildViewById(view, id);
					if (remove != null) {
						id = R.id.reminder_iv_sound;
						final AppCompatImageView sound = ViewBindings.findChildViewById(view, id);
						if (sound != null) {
							id = R.id.reminder_nsv;
							final NestedScrollView scroll = ViewBindings.findChildViewById(view, id);
							if (scroll != null) {
								id = R.id.reminder_tb_enabled;
								final AppCompatToggleButton enabled = ViewBindings.findChildViewById(view, id);
								if (enabled != null) {
									id = R.id.reminder_time_picker;
									final TimePicker picker = ViewBindings.findChildViewById(view, id);
									if (picker != null) {
										id = R.id.reminder_wdv;
										final View days = ViewBindings.findChildViewById(view, id);
										if (days != null) {
											// The root is cast to FrameLayout without a check, so
											// another root type throws ClassCastException rather
											// than the missing-view error.
											return new CurtainReminderBinding((FrameLayout) view, curtainFooter, action, remove, sound,
													scroll, enabled, picker, days);
											}
										}
									}
								}
							}
						}
					}
				}
			}
		// id holds the last id tried, which is the first view found missing, btn_back included.
		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
		}
	}
