package app.delegate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.injection.NavChildFragmentsProvider;
import app.settings.PreferenceStore;
import flow.BooleanPreference;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty;

/**
 * Holds the app-lock flags and reads the lock setting through a preference delegate;
 * lockProperties index 0 must stay isLockEnabled, since isLockEnabled() passes that entry.
 */
public final class AppLockManager {

    public boolean inForeground;
    public boolean locked;
    public boolean lockPending;

    public final Context context;
    public final NavChildFragmentsProvider settings;
    public final MinimizeReceiver minimizeReceiver;
    public final BooleanPreference lockEnabledPref;
    public final BooleanPreference lockOnMinimizePref;

    // Property references passed to the preference delegates.
    public static final KProperty[] lockProperties =
            {new PropertyReference1Impl(AppLockManager.class, "isLockEnabled",
                    "isLockEnabled()Z", 0), new PropertyReference1Impl(AppLockManager.class, "lockOnMinimize",
                    "getLockOnMinimize()Z", 0)};

    public final boolean isLockEnabled() {
        return (Boolean) this.lockEnabledPref.getValue(this, lockProperties[0]);
    }

    /**
     * Set by the activity's recreate(): the next creation is on purpose (a theme or language
     * change) and arms no lock. The activity clears it on that creation.
     */
    public boolean createdOnPurpose;

    /** The app-lock members under the names the activity (RootActivity) uses. */
    public final boolean isLockNextResume() {
        return lockPending;
    }

    public final void setLockNextResume(boolean lockNextResume) {
        lockPending = lockNextResume;
    }

    public final boolean getStarted() {
        return inForeground;
    }

    public final void setStarted(boolean started) {
        inForeground = started;
    }

    public final boolean isPinSetUp() {
        return isLockEnabled();
    }

    /** The lock-on-minimize setting: lock when the app went to the background. */
    public final boolean getAppInBackgroundAfterSomeTime() {
        return (Boolean) this.lockOnMinimizePref.getValue(this, lockProperties[1]);
    }

    public final MinimizeReceiver getUserPresentReceiver() {
        return minimizeReceiver;
    }

    public AppLockManager(Context context, NavChildFragmentsProvider settings,
                          PreferenceStore preferenceStore) {
        this.context = context;
        this.settings = settings;
        this.minimizeReceiver = new MinimizeReceiver();
        this.lockEnabledPref = preferenceStore.getHintsFlow();
        this.lockOnMinimizePref = preferenceStore.getReminderFlow();
    }

    /**
     * Inner class, so each receiver reads inForeground and the lock setting of the manager that
     * created it.
     */
    public final class MinimizeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Marks a pending lock when the lock is enabled and the app is not in the foreground.
            if (!inForeground && AppLockManager.this.isLockEnabled()) {
                // This receiver never clears lockPending; a broadcast while inForeground is true
                // or the lock is off leaves it unchanged.
                lockPending = true;
            }
        }
    }
}
