package app.preferences;

import androidx.fragment.app.Fragment;

import app.recipient.NavigationHost;
import app.ui.WeakRef;

import io.prirerix.feelingsdiary.R;

/**
 * Router for the preferences screen. Its destination id is always the preferences fragment.
 */
public final class PreferencesRouter extends NavigationHost {
    public final int fragmentId;

    @Override // app.recipient.NavigationHost
    public int getDestinationId() {
        return this.fragmentId;
    }

    public PreferencesRouter(WeakRef<Fragment> weakRef) {
        super(weakRef, null, 2);
        this.fragmentId = R.id.preferencesFragment;
    }
}
