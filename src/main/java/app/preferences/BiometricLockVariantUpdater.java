/*
 * Adapts the fragment's updateBiometricLockVariant method into a Kotlin function that restyles the
 * biometric lock preference for the boolean it receives.
 */
package app.preferences;

import io.prirerix.feelingsdiary.screen.preferences.PreferencesFragment;

public final class BiometricLockVariantUpdater extends kotlin.jvm.internal.AdaptedFunctionReference implements kotlin.jvm.functions.Function2 {
    public BiometricLockVariantUpdater(Object obj) {
        super(2, obj, PreferencesFragment.class, "updateBiometricLockVariant", "updateBiometricLockVariant(Z)V", 4);
    }

    @Override
    public Object invoke(Object bool, Object continuation) {
        boolean biometric = (Boolean) bool;
        PreferencesFragment preferencesFragment = (PreferencesFragment) this.receiver;
        int icon;
        // True shows the biometric lock title with the fingerprint icon; false shows the embedded
        // security title with the dots grid icon. Only the title is set inside the branch, the
        // icon once after it.
        if (biometric) {
            preferencesFragment.preferenceBiometricLock.setTitle(io.prirerix.feelingsdiary.R.string.pref_biometric_lock);
            icon = io.prirerix.feelingsdiary.R.drawable.ic_fingerprint;
        } else {
            preferencesFragment.preferenceBiometricLock.setTitle(io.prirerix.feelingsdiary.R.string.pref_embedded_security);
            icon = io.prirerix.feelingsdiary.R.drawable.ic_dots_grid;
        }
        preferencesFragment.preferenceBiometricLock.setIcon(icon);
        return kotlin.Unit.INSTANCE;
    }
}
