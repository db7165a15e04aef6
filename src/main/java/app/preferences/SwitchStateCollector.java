package app.preferences;

import androidx.preference.Preference;
import androidx.preference.TwoStatePreference;

import app.notify.PrefKeys;

import io.prirerix.feelingsdiary.screen.preferences.PreferencesFragment;

import k3.m2_2;

@x6.e_2(c = "io.prirerix.feelingsdiary.screen.preferences.PreferencesFragment$onFragmentCollect$7", f = "PreferencesFragment.kt", l = {}, m = "invokeSuspend")
public final class SwitchStateCollector extends x6.h_2 implements d7.p_2 {
    public boolean collectedValue;
    public final PreferencesFragment fragment;

    @Override
    public Object c(Object bool, Object continuation) {
        boolean value = (Boolean) bool;
        SwitchStateCollector collector = new SwitchStateCollector(this.fragment, (v6.d_2) continuation);
        collector.collectedValue = value;
        t6.k_2 unit = t6.k_2.a;
        collector.g(unit);
        return unit;
    }

    @Override
    public final Object g(Object result) {
        j3.u_2.r(result);
        boolean remindersSwitched = this.collectedValue;
        PrefKeys prefKeys = PrefKeys.INSTANCE;
        String key = PrefKeys.reminder.preferenceKey;
        int requestCode = PreferencesFragment.requestCode;
        Preference preference = this.fragment.r(key);
        m2_2.c(preference);
        ((TwoStatePreference) preference).K(remindersSwitched);
        Preference schedulePreference = this.fragment.r(PrefKeys.reminderSchedule.preferenceKey);
        m2_2.c(schedulePreference);
        schedulePreference.H(remindersSwitched);
        return t6.k_2.a;
    }

    public SwitchStateCollector(PreferencesFragment fragment, v6.d_2<? super SwitchStateCollector> continuation) {
        super(2, (v6.d_2) continuation);
        this.fragment = fragment;
    }

    @Override
    public final v6.d_2<t6.k_2> e(Object bool, v6.d_2<?> continuation) {
        SwitchStateCollector collector = new SwitchStateCollector(this.fragment, (v6.d_2) continuation);
        collector.collectedValue = (Boolean) bool;
        return (v6.d_2<t6.k_2>) (v6.d_2) collector;
    }
}
