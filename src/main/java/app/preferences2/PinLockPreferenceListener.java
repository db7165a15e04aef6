/*
 * Reacts to preference changes by key. Theme or locale changes schedule a delayed action on the
 * current fragment's view. Pin and biometric switches open the lock screen, with arguments chosen
 * from the new value, the stored pin-lock flag and what BiometricManager reports. The return value
 * is decided separately from the navigation, after the key is read again. pinLockDelegate is read
 * through the KProperty held in propertyDelegates.
 */
package app.preferences2;

import android.view.View;

import androidx.appcompat.widget.w0_2;
import androidx.biometric.BiometricManager;
import androidx.fragment.app.Fragment;
import androidx.preference.Preference;

import flow.BooleanPreference;
import app.notify.PrefKeys;
import app.preferences.PreferencesRouter;
import app.recipient.NavigationHost;
import app.settings.PreferenceStore;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import io.prirerix.feelingsdiary.R;
import io.prirerix.feelingsdiary.screen.lock.LockFragment;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * Opens the lock screen for pin and biometric changes. The return value depends on the key alone:
 * false for pinLock and biometricLock, true for a null key, theme, locale, lockOnMinimize,
 * reminder and editOnCreate. Any other key throws.
 * hideFeltToday, whose switch the preferences screen also hands here, is stored as it is (true).
 */
public final class PinLockPreferenceListener implements Preference.OnPreferenceChangeListener {

    // Dependencies
    public final PreferencesRouter navigator;
    public final BiometricManager biometricManager;

    // Delegates
    public final BooleanPreference pinLockDelegate;

    public PinLockPreferenceListener(PreferencesRouter navigator, BiometricManager biometricManager, PreferenceStore preferenceStore) {
        this.navigator = navigator;
        this.biometricManager = biometricManager;

        pinLockDelegate = preferenceStore.getHintsFlow();
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // A null preference gives a null key, which matches no branch and falls through to return
        // true.
        String key = preference == null ? null : preference.getKey();

        if (Intrinsics.areEqual(key, PrefKeys.appTheme.key) || Intrinsics.areEqual(key, PrefKeys.appLocale.key)) {
            Fragment fragment = navigator.getFragment();
            if (fragment != null) {
                View view = fragment.getView();
                if (view != null) {
                    // Runs w0_2(navigator) 256 ms later on the fragment's view; with no fragment
                    // or no view, nothing is scheduled.
                    view.postDelayed(new w0_2(navigator), 256L);
                }
            }
        } else if (Intrinsics.areEqual(key, PrefKeys.pinLock.key)) {
            // Only Boolean true or false navigate; any other newValue leaves the screen as it is.
            // Turning the switch on creates a pin, and turning it off asks to unlock first.
            if (Intrinsics.areEqual(newValue, true)) {
                NavigationHost.navigate(navigator, R.id.lockFragment, LockFragment.Args.createPinArgs(R.string.enable_pin_lock, false), null, 4, null);
            } else if (Intrinsics.areEqual(newValue, false)) {
                NavigationHost.navigate(navigator, R.id.lockFragment, LockFragment.Args.unlockArgs(R.string.disable_pin_lock, false), null, 4, null);
            }
        } else if (Intrinsics.areEqual(key, PrefKeys.biometricLock.key)) {
            if (Intrinsics.areEqual(newValue, true)) {

                // When the value behind pinLockDelegate is true, enabling biometrics asks to
                // unlock first. Otherwise a pin is created first. The unlock title depends on
                // whether biometricManager.canAuthenticate(255) returns 0.
                if ((Boolean) pinLockDelegate.getValue(this, propertyDelegates[0])) {
                    // For example, canAuthenticate(255) returning 0 gives the
                    // enable_biometric_lock title, and any other result gives
                    // enable_embedded_security.
                    boolean hasEmbeddedSecurity = biometricManager.canAuthenticate(255) == 0;
                    int title = !hasEmbeddedSecurity ? R.string.enable_embedded_security : R.string.enable_biometric_lock;
                    NavigationHost.navigate(navigator, R.id.lockFragment, LockFragment.Args.unlockArgs(title, false), null, 4, null);
                } else {

                    NavigationHost.navigate(navigator, R.id.lockFragment, LockFragment.Args.createPinArgs(R.string.enable_biometric_lock, false), null, 4, null);
                }
            } else if (Intrinsics.areEqual(newValue, false)) {
                // The titles mirror the enable branch: 0 gives disable_biometric_lock, and
                // anything else gives disable_embedded_security.
                boolean hasEmbeddedSecurity = biometricManager.canAuthenticate(255) == 0;
                int title = hasEmbeddedSecurity ? R.string.disable_biometric_lock : R.string.disable_embedded_security;
                NavigationHost.navigate(navigator, R.id.lockFragment, LockFragment.Args.unlockArgs(title, false), null, 4, null);
            }
        }

        key = preference == null ? null : preference.getKey();
        boolean handled;
        // Null, theme and locale keys skip this block and return true, which lets the Preference
        // store the new value.
        if (key != null &&
                !Intrinsics.areEqual(key, PrefKeys.appTheme.key) &&
                !Intrinsics.areEqual(key, PrefKeys.appLocale.key)) {
            if (Intrinsics.areEqual(key, PrefKeys.pinLock.key) ||
                    Intrinsics.areEqual(key, PrefKeys.biometricLock.key)) {
                // Returning false keeps the Preference from storing newValue, so the pin and
                // biometric switches are not changed by this listener.
                handled = false;
                return handled;
            }

            if (!Intrinsics.areEqual(key, PrefKeys.lockOnMinimize.key) &&
                    !Intrinsics.areEqual(key, PrefKeys.reminder.key) &&
                    !Intrinsics.areEqual(key, PrefKeys.hideFeltToday.key) &&
                    !Intrinsics.areEqual(key, PrefKeys.editOnCreate.key)) {
                // A key outside the listed set is a hard failure: a plain checked Exception is
                // thrown, even though onPreferenceChange declares none.
                throw sneakyThrow(new Exception());
            }
        }

        handled = true;
        return handled;
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the given Throwable is rethrown unchanged. The
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }

    /**
     * Holds the pinLockEnabled property at index 0, which is passed to pinLockDelegate.getValue as
     * its property argument.
     */
    public static final kotlin.reflect.KProperty[] propertyDelegates;

    static {
        kotlin.reflect.KProperty[] properties = new kotlin.reflect.KProperty[1];
        PropertyReference1Impl pinLockEnabled = new PropertyReference1Impl(PinLockPreferenceListener.class, "pinLockEnabled", "getPinLockEnabled()Z", 0);
        properties[0] = Reflection.property1(pinLockEnabled);
        propertyDelegates = properties;
    }

}
