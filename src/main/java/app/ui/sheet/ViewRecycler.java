/*
 * A pool of reusable views. recycle adds a view to the end, obtain takes the oldest one out first,
 * and obtain returns null when the pool is empty.
 */
package app.ui.sheet;

import android.view.View;

import java.util.ArrayList;

public final class ViewRecycler<V extends View> {
    public final ArrayList<V> pool = new ArrayList<>();

    public final V obtain() {
        if (pool.isEmpty()) {
            return null;
        }
        return pool.remove(0);
    }

    public final void recycle(V view) {
        pool.add(view);
    }
}
