package androidx.appcompat.widget;

import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;

import io.prirerix.feelingsdiary.R;

/**
 * Two classes in one. Built from views it is the binding of layout_curtain_footer: a is the root
 * FrameLayout, b the back button btn_back. Built from Resources it is the catalog helper that
 * androidx.navigation.i_2 (tag 3) keeps: a holds the Resources, b stays null.
 */
public final class l_2 {

	public final Object a, b;

	public l_2(final FrameLayout root, final AppCompatImageView btnBack) {
		this.a = root;
		this.b = btnBack;
		}

	public l_2(final Resources resources) {
		this.a = resources;
		this.b = null;
		}

	// Binds layout_curtain_footer; a missing back button throws with its id's name.
	public static l_2 a(final View view) {
		final int id = R.id.btn_back;
		final AppCompatImageView btnBack = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
		if (btnBack == null) {
			final String resourceName = view.getResources().getResourceName(id);
			throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
			}
		return new l_2((FrameLayout) view, btnBack);
		}

	}
