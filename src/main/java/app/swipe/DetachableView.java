/*
 * Holds a position, a possibly null view and a removeOnDetach flag; removeFromParent detaches the
 * view only when its parent is a ViewGroup and otherwise does nothing.
 */
package app.swipe;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public final class DetachableView {
    public final int position;
    public boolean removeOnDetach;
    public View view;

    public DetachableView(int position, View view, boolean removeOnDetach) {
        this.position = position;
        this.view = view;
        this.removeOnDetach = removeOnDetach;
    }

    public final void removeFromParent() {
        ViewParent parent = view == null ? null : view.getParent();
        ViewGroup root = parent instanceof ViewGroup ? (ViewGroup) parent : null;
        if (root != null) root.removeView(view);
    }
}
