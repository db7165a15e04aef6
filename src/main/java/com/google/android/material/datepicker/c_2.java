package com.google.android.material.datepicker;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;

import app.ui.binding.LockLayoutBinding;

import io.prirerix.feelingsdiary.R;

/**
 * Two view bindings in one class; a tells them apart. Tag 0 binds fragment_lock, tag 1
 * curtain_backup. b is the root in both; c to i hold the layout's views in the order of their ids:
 * for the lock screen lock_header, lock_iv_icon, lock_layout (a LockLayoutBinding), lock_mtv_title,
 * lock_pdv, lock_toolbar and lock_tv_resistance; for the backup curtain backup_btn,
 * backup_btn_restore, backup_chb_protect, backup_cl, backup_pb, backup_tv_instruction and
 * backup_tv_title. lock_pdv is an io.prirerix.feelingsdiary.view.PinDotsView in the layout; it is
 * taken as a View here, and callers cast it.
 */
public final class c_2 {

	public final int a;

	public final ConstraintLayout b;

	public final Object c, d, e, f, g, h, i;

	public c_2(final ConstraintLayout root, final LinearLayout lockHeader, final ImageView lockIvIcon, final LockLayoutBinding lockLayout,
			   final MaterialTextView lockMtvTitle, final View lockPdv, final Toolbar lockToolbar, final MaterialTextView lockTvResistance) {
		this.a = 0;
		this.b = root;
		this.c = lockHeader;
		this.d = lockIvIcon;
		this.e = lockLayout;
		this.f = lockMtvTitle;
		this.g = lockPdv;
		this.h = lockToolbar;
		this.i = lockTvResistance;
		}

	public c_2(final ConstraintLayout root, final MaterialButton backupBtn, final MaterialButton backupBtnRestore, final MaterialCheckBox backupChbProtect,
			   final ConstraintLayout backupCl, final ProgressBar backupPb, final MaterialTextView backupTvInstruction, final MaterialTextView backupTvTitle) {
		this.a = 1;
		this.b = root;
		this.c = backupBtn;
		this.d = backupBtnRestore;
		this.e = backupChbProtect;
		this.f = backupCl;
		this.g = backupPb;
		this.h = backupTvInstruction;
		this.i = backupTvTitle;
		}

	// The root view of either layout.
	public ConstraintLayout b() {
		return this.b;
		}

	// Binds fragment_lock; a view that the layout lacks throws with the missing id's name.
	public static c_2 a(final View view) {
		int id = R.id.lock_header;
		final LinearLayout lockHeader = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
		if (lockHeader != null) {
			id = R.id.lock_iv_icon;
			final ImageView lockIvIcon = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
			if (lockIvIcon != null) {
				id = R.id.lock_layout;
				final View lockLayout = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
				if (lockLayout != null) {
					final LockLayoutBinding lockLayoutBinding = LockLayoutBinding.bind(lockLayout);
					id = R.id.lock_mtv_title;
					final MaterialTextView lockMtvTitle = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
					if (lockMtvTitle != null) {
						id = R.id.lock_pdv;
						final View lockPdv = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
						if (lockPdv != null) {
							id = R.id.lock_toolbar;
							final Toolbar lockToolbar = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
							if (lockToolbar != null) {
								id = R.id.lock_tv_resistance;
								final MaterialTextView lockTvResistance = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
								if (lockTvResistance != null) {
									return new c_2((ConstraintLayout) view, lockHeader, lockIvIcon, lockLayoutBinding, lockMtvTitle, lockPdv, lockToolbar, lockTvResistance);
									}
								}
							}
						}
					}
				}
			}
		final String resourceName = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
		}

	}
