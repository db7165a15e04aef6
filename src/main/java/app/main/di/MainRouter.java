/*
 * Navigation host for the main screen that reports the main fragment's resource id as its
 * destination.
 */
package app.main.di;

import androidx.fragment.app.Fragment;

import app.recipient.NavigationHost;
import app.ui.WeakRef;

import io.prirerix.feelingsdiary.R;

public final class MainRouter extends NavigationHost {
    public final int fragmentId;

    @Override
    public int getDestinationId() {
        return this.fragmentId;
    }

    /**
     * The fragment reference goes to NavigationHost, and the destination id is fixed here.
     */
    public MainRouter(WeakRef<Fragment> fragmentProperty) {
        super(fragmentProperty, null, 2);
        this.fragmentId = R.id.mainFragment;
    }
}
