package app.preferences;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.recipient.NavigationHost;
import app.ui.WeakRef;

import io.prirerix.feelingsdiary.R;

import kotlin.jvm.functions.Function1;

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

    /** navigateTo with the standard options, the form Kotlin callers use without options. */
    public final void navigateTo(int destinationId, Bundle args) {
        navigateTo(destinationId, args, DEFAULT_NAV_OPTIONS);
    }

    /** Runs the share action with a context: null when no activity is reachable. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public final Object shareBackup(Function1 action) {
        return withContext(action);
    }

    /** The activity reached through this router (the fragment's, else the held one), or null. */
    public final Context getContext() {
        return getActivityOrDefault();
    }
}
