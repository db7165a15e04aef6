package app.preferences2;

import android.view.View;

import androidx.appcompat.widget.w0_2;
import androidx.biometric.p_2;
import androidx.fragment.app.o_2;
import androidx.preference.Preference;

import flow.BooleanPreference;
import app.notify.PrefKeys;
import app.preferences.PreferencesRouter;
import app.recipient.NavigationHost;
import app.settings.PreferenceStore;

import app.collections.q_2;
import app.collections.u_2;

import io.prirerix.feelingsdiary.R;
import io.prirerix.feelingsdiary.screen.lock.LockFragment;

import java.util.Objects;

import k3.m2_2;

/**
 * Opens the lock screen for pin and biometric changes. The return value depends on the key alone:
 * false for pinLock and biometricLock, true for a null key, theme, locale, lockOnMinimize,
 * reminder and editOnCreate. Any other key throws.
 */
public final class PinLockPreferenceListener implements Preference.d_2 {

    // Dependencies
    public final PreferencesRouter navigator;
    public final p_2 biometricManager;

    // Delegates
    public final BooleanPreference pinLockDelegate;

    public PinLockPreferenceListener(PreferencesRouter navigator, p_2 biometricManager, PreferenceStore preferenceStore) {
        this.navigator = navigator;
        this.biometricManager = biometricManager;

        pinLockDelegate = preferenceStore.getHintsFlow();
    }

    @Override
    public boolean a(Preference preference, Object newValue) {
        String key = preference == null ? null : preference.m;

        if (m2_2.b(key, PrefKeys.appTheme.key) || m2_2.b(key, PrefKeys.appLocale.key)) {
            o_2 fragment = navigator.getFragment();
            if (fragment != null) {
                View view = fragment.J;
                if (view != null) {
                    // Theme and locale changes post a task built from the navigator, delayed by
                    // 256 ms. If the fragment or its view is gone, nothing is posted.
                    view.postDelayed(new w0_2(navigator), 256L);
                }
            }
        } else if (m2_2.b(key, PrefKeys.pinLock.key)) {
            // A value that is neither true nor false opens nothing.
            if (m2_2.b(newValue, true)) {
                NavigationHost.navigate(navigator, R.id.lockFragment, LockFragment.Args.createPinArgs(LockFragment.companion, R.string.enable_pin_lock, false, 2), null, 4, null);
            } else if (m2_2.b(newValue, false)) {
                NavigationHost.navigate(navigator, R.id.lockFragment, LockFragment.Args.unlockArgs(LockFragment.companion, R.string.disable_pin_lock, false, 2), null, 4, null);
            }
        } else if (m2_2.b(key, PrefKeys.biometricLock.key)) {
            if (m2_2.b(newValue, true)) {

                // When the value behind pinLockDelegate is true, enabling biometrics asks to
                // unlock first. Otherwise a pin is created first. The unlock title depends on
                // whether biometricManager.a(255) returns 0.
                if ((Boolean) pinLockDelegate.getValue(this, propertyDelegates[0])) {
                    boolean hasEmbeddedSecurity = biometricManager.a(255) == 0;
                    int title = !hasEmbeddedSecurity ? R.string.enable_embedded_security : R.string.enable_biometric_lock;
                    NavigationHost.navigate(navigator, R.id.lockFragment, LockFragment.Args.unlockArgs(LockFragment.companion, title, false, 2), null, 4, null);
                } else {

                    NavigationHost.navigate(navigator, R.id.lockFragment, LockFragment.Args.createPinArgs(LockFragment.companion, R.string.enable_biometric_lock, false, 2), null, 4, null);
                }
            } else if (m2_2.b(newValue, false)) {
                boolean hasEmbeddedSecurity = biometricManager.a(255) == 0;
                int title = hasEmbeddedSecurity ? R.string.disable_biometric_lock : R.string.disable_embedded_security;
                NavigationHost.navigate(navigator, R.id.lockFragment, LockFragment.Args.unlockArgs(LockFragment.companion, title, false, 2), null, 4, null);
            }
        }

        // Second pass: the result is decided by key, independent of any navigation above.
        key = preference == null ? null : preference.m;
        boolean handled;
        if (key != null &&
                !m2_2.b(key, PrefKeys.appTheme.key) &&
                !m2_2.b(key, PrefKeys.appLocale.key)) {
            if (m2_2.b(key, PrefKeys.pinLock.key) ||
                    m2_2.b(key, PrefKeys.biometricLock.key)) {
                handled = false;
                return handled;
            }

            if (!m2_2.b(key, PrefKeys.lockOnMinimize.key) &&
                    !m2_2.b(key, PrefKeys.reminder.key) &&
                    !m2_2.b(key, PrefKeys.editOnCreate.key)) {
                // An unknown key throws a checked Exception that is not declared in the signature.
                throw sneakyThrow(new Exception());
            }
        }

        handled = true;
        return handled;
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Metadata passed to the delegate's getValue. Index 0 is pinLockEnabled.
     */
    public static final i7.g_2[] propertyDelegates;

    static {
        i7.g_2[] properties = new i7.g_2[1];
        q_2 pinLockEnabled = new q_2(PinLockPreferenceListener.class, "pinLockEnabled", "getPinLockEnabled()Z", 0);
        Objects.requireNonNull(u_2.a);
        properties[0] = pinLockEnabled;
        propertyDelegates = properties;
    }

}
