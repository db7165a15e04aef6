package androidx.navigation;

import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import io.prirerix.feelingsdiary.R;

/**
 * Binding of fragment_curtain: the dimmed root and the bottom sheet that holds the pages. It is
 * the tag 2 form of i_2 (b the root, c the root under its id, d the sheet), which the curtain's
 * animator and stack read; tertiary is the sheet under the name the collectors use.
 */
public class CurtainBinding extends i_2 {

    public final FrameLayout tertiary;
    /** The root, under the name the collectors use. */
    public final CoordinatorLayout primary;

    public CurtainBinding(CoordinatorLayout root, CoordinatorLayout curtainRoot, FrameLayout curtainSheet) {
        super(root, curtainRoot, curtainSheet);
        this.tertiary = curtainSheet;
        this.primary = root;
    }

    public CoordinatorLayout getRoot() {
        return (CoordinatorLayout) b;
    }

    public CoordinatorLayout getCurtainRoot() {
        return (CoordinatorLayout) c;
    }

    public FrameLayout getCurtainSheet() {
        return (FrameLayout) d;
    }

    public static CurtainBinding bind(View view) {
        int id = R.id.curtain_sheet;
        FrameLayout sheet = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (sheet != null) {
            CoordinatorLayout root = (CoordinatorLayout) view;
            return new CurtainBinding(root, root, sheet);
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
