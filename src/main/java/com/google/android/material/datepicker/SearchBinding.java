/*
 * Binds the search screen's LinearLayout root and seven children (edge gradient, input field,
 * config frame, progress image, list, toolbar and empty-result text), looking each up under the
 * root by id. Each lookup runs only after the one before it found its view. The binding is built
 * once all seven are found; otherwise the id of the first missing view is reported.
 */
package com.google.android.material.datepicker;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import io.prirerix.feelingsdiary.R;
import io.prirerix.feelingsdiary.view.EdgeGradientView;

// Binding of fragment_search, the search screen (SearchFragment binds it as FragmentSearchBinding).
public final class SearchBinding {

	public final LinearLayout root;

	public final EdgeGradientView searchEgv;

	public final AppCompatEditText searchField;

	public final FrameLayout searchFlConfig;

	public final AppCompatImageView searchIvProgress;

	public final RecyclerView searchRecycler;

	public final Toolbar searchToolbar;

	public final AppCompatTextView searchTvNothing;

	public SearchBinding(final LinearLayout root, final EdgeGradientView searchEgv, final AppCompatEditText searchField,
						 final FrameLayout searchFlConfig, final AppCompatImageView searchIvProgress,
						 final RecyclerView searchRecycler, final Toolbar searchToolbar,
						 final AppCompatTextView searchTvNothing) {
		this.root = root;
		this.searchEgv = searchEgv;
		this.searchField = searchField;
		this.searchFlConfig = searchFlConfig;
		this.searchIvProgress = searchIvProgress;
		this.searchRecycler = searchRecycler;
		this.searchToolbar = searchToolbar;
		this.searchTvNothing = searchTvNothing;
		}

	/**
	 * Returns the same view that bind was called with, already cast to LinearLayout.
	 */
	public LinearLayout getRoot() {
		return root;
		}

	// A view that the layout lacks throws with the missing id's name.
	public static SearchBinding bind(final View view) {
		// The order of these lookups decides which id the error names when several views are
		// missing: the first in this order wins, starting with the edge gradient.
		int id = R.id.search_egv;
		final EdgeGradientView searchEgv = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
		if (searchEgv != null) {
			id = R.id.search_field;
			final AppCompatEditText searchField = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
			if (searchField != null) {
				id = R.id.search_fl_config;
				final FrameLayout searchFlConfig = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
				if (searchFlConfig != null) {
					id = R.id.search_iv_progress;
					final AppCompatImageView searchIvProgress = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
					if (searchIvProgress != null) {
						id = R.id.search_recycler;
						final RecyclerView searchRecycler = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
						if (searchRecycler != null) {
							id = R.id.search_toolbar;
							final Toolbar searchToolbar = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
							if (searchToolbar != null) {
								id = R.id.search_tv_nothing;
								final AppCompatTextView searchTvNothing = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
								if (searchTvNothing != null) {
									// The cast needs the layout's root to be a LinearLayout. Any
									// other root type ends in a ClassCastException instead of the
									// missing-view message.
									return new SearchBinding((LinearLayout) view, searchEgv, searchField, searchFlConfig,
											searchIvProgress, searchRecycler, searchToolbar, searchTvNothing);
									}
								}
							}
						}
					}
				}
			}
		// id was reassigned before each lookup, so it still holds the one that failed. For
		// example, if the recycler is absent, the message ends with search_recycler's resource
		// name, and the toolbar and empty text are never searched.
		final String resourceName = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
		}

	}
