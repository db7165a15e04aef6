/*
 * Holds the six child views of one emotion's editor page next to its LinearLayout root. bind looks
 * each child up by id in a fixed order and stops at the first one it cannot find. Unlike the other
 * curtain bindings here, it neither implements ViewBinding nor inflates its own layout, so a
 * caller inflates the page and passes its root in.
 */
package io.prirerix.feelingsdiary.databinding;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textview.MaterialTextView;

import io.prirerix.feelingsdiary.R;
import io.prirerix.feelingsdiary.view.DiaryEmotionView;
import io.prirerix.feelingsdiary.view.StrengthView;

// Binding of curtain_editor_emotion, the editor curtain page of one emotion.
public final class CurtainEditorEmotionBinding {

	public final LinearLayout root;

	public final MaterialButton editorBtnClearStrength;

	public final ChipGroup editorEmotionCgRelated;

	public final DiaryEmotionView editorEmotionDev;

	public final MaterialTextView editorEmotionTvRelated;

	public final StrengthView editorSv;

	public final MaterialTextView editorTvStrength;

	/**
	 * Stores the references as given, with no lookup or null check; bind is the path that checks
	 * each view exists.
	 */
	public CurtainEditorEmotionBinding(final LinearLayout root, final MaterialButton editorBtnClearStrength,
									   final ChipGroup editorEmotionCgRelated, final DiaryEmotionView editorEmotionDev,
									   final MaterialTextView editorEmotionTvRelated, final StrengthView editorSv,
									   final MaterialTextView editorTvStrength) {
		this.root = root;
		this.editorBtnClearStrength = editorBtnClearStrength;
		this.editorEmotionCgRelated = editorEmotionCgRelated;
		this.editorEmotionDev = editorEmotionDev;
		this.editorEmotionTvRelated = editorEmotionTvRelated;
		this.editorSv = editorSv;
		this.editorTvStrength = editorTvStrength;
		}

	// A view that the layout lacks throws with the missing id's name.
	public static CurtainEditorEmotionBinding bind(final View view) {
		// id is overwritten before each lookup, so when a check fails it still holds the id of the
		// view that was missing, and the code after the nested ifs reports that one rather than a
		// later one.
		int id = R.id.editor_btn_clear_strength;
		final MaterialButton editorBtnClearStrength = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
		if (editorBtnClearStrength != null) {
			id = R.id.editor_emotion_cg_related;
			final ChipGroup editorEmotionCgRelated = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
			if (editorEmotionCgRelated != null) {
				id = R.id.editor_emotion_dev;
				final DiaryEmotionView editorEmotionDev = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
				if (editorEmotionDev != null) {
					id = R.id.editor_emotion_tv_related;
					final MaterialTextView editorEmotionTvRelated = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
					if (editorEmotionTvRelated != null) {
						id = R.id.editor_sv;
						final StrengthView editorSv = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
						if (editorSv != null) {
							id = R.id.editor_tv_strength;
							final MaterialTextView editorTvStrength = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
							if (editorTvStrength != null) {
								// The root is cast without a check, so a view that is not a
								// LinearLayout throws ClassCastException here instead of the
								// missing-view error.
								return new CurtainEditorEmotionBinding((LinearLayout) view, editorBtnClearStrength, editorEmotionCgRelated,
										editorEmotionDev, editorEmotionTvRelated, editorSv, editorTvStrength);
								}
							}
						}
					}
				}
			}
		// For example, if editor_emotion_dev is absent, id was last set to that id, so the message
		// names it even though editor_emotion_tv_related and the later ids were never tried.
		final String resourceName = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
		}

	}
