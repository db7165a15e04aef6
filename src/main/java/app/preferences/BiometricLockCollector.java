package app.preferences;

import androidx.preference.Preference;

import app.notify.PrefKeys;

import io.prirerix.feelingsdiary.screen.preferences.PreferencesFragment;

import k3.m2_2;

@x6.e_2(c = "io.prirerix.feelingsdiary.screen.preferences.PreferencesFragment$onFragmentCollect$5", f = "PreferencesFragment.kt", l = {}, m = "invokeSuspend")
public final class BiometricLockCollector extends x6.h_2 implements d7.p_2 {
    public boolean collectedValue;
    public final PreferencesFragment fragment;

    @Override
    public Object c(Object bool, Object continuation) {
        boolean value = (Boolean) bool;
        BiometricLockCollector collector = new BiometricLockCollector(this.fragment, (v6.d_2) continuation);
        collector.collectedValue = value;
        t6.k_2 unit = t6.k_2.a;
        collector.g(unit);
        return unit;
    }

    @Override
    public final Object g(Object result) {
        j3.u_2.r(result);
        boolean enabled = this.collectedValue;
        PrefKeys prefKeys = PrefKeys.INSTANCE;
        String key = PrefKeys.pinLock.preferenceKey;
        int requestCode = PreferencesFragment.requestCode;
        Preference preference = this.fragment.r(key);
        m2_2.c(preference);
        // Update the enabled state only when it changes, then refresh dependents and the view
        if (preference.u != enabled) {
            preference.u = enabled;
            preference.n(preference.I());
            preference.m();
        }
        return t6.k_2.a;
    }

    public BiometricLockCollector(PreferencesFragment fragment, v6.d_2<? super BiometricLockCollector> continuation) {
        super(2, (v6.d_2) continuation);
        this.fragment = fragment;
    }

    @Override
    public final v6.d_2<t6.k_2> e(Object bool, v6.d_2<?> continuation) {
        BiometricLockCollector collector = new BiometricLockCollector(this.fragment, (v6.d_2) continuation);
        collector.collectedValue = (Boolean) bool;
        return (v6.d_2<t6.k_2>) (v6.d_2) collector;
    }
}
