package app.preferences;

import io.prirerix.feelingsdiary.screen.preferences.PreferencesFragment;

public final class BiometricLockVariantUpdater extends e7.a_2 implements d7.p_2<Boolean, t6.k_2> {
    public BiometricLockVariantUpdater(Object obj) {
        super(2, obj, PreferencesFragment.class, "updateBiometricLockVariant", "updateBiometricLockVariant(Z)V", 4);
    }

    @Override
    public Object c(Object bool, Object continuation) {
        boolean biometric = (Boolean) bool;
        PreferencesFragment preferencesFragment = (PreferencesFragment) this.a;
        int icon;
        if (biometric) {
            preferencesFragment.preferenceBiometricLock.F(io.prirerix.feelingsdiary.R.string.pref_biometric_lock);
            icon = io.prirerix.feelingsdiary.R.drawable.ic_fingerprint;
        } else {
            preferencesFragment.preferenceBiometricLock.F(io.prirerix.feelingsdiary.R.string.pref_embedded_security);
            icon = io.prirerix.feelingsdiary.R.drawable.ic_dots_grid;
        }
        preferencesFragment.preferenceBiometricLock.B(icon);
        return t6.k_2.a;
    }
}
