/*
 * Navigation host for the search screen whose destination id is always R.id.searchFragment, fixed
 * at construction.
 */
package app.diary;

import androidx.fragment.app.Fragment;

import app.recipient.NavigationHost;
import app.ui.WeakRef;

import io.prirerix.feelingsdiary.R;

public final class SearchRoute extends NavigationHost {
    public final int fragmentId;

    public SearchRoute(WeakRef<Fragment> fragment) {
        super(fragment, null, 2);
        this.fragmentId = R.id.searchFragment;
    }

    @Override
    public int getDestinationId() {
        return this.fragmentId;
    }
}
