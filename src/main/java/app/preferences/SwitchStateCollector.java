/*
 * Coroutine lambda that keeps the reminder switch and the reminder schedule preference in step
 * with each collected boolean. invoke and create each build a fresh instance holding the value,
 * and invokeSuspend checks the switch and shows the schedule row when it is true, unchecks it and
 * hides the row when false.
 */
package app.preferences;

import androidx.preference.Preference;
import androidx.preference.TwoStatePreference;

import app.notify.PrefKeys;

import io.prirerix.feelingsdiary.screen.preferences.PreferencesFragment;

import kotlin.jvm.internal.Intrinsics;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "io.prirerix.feelingsdiary.screen.preferences.PreferencesFragment$onFragmentCollect$7", f = "PreferencesFragment.kt", l = {}, m = "invokeSuspend")
public final class SwitchStateCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    // Emitted value for this run, set right after construction.
    public boolean collectedValue;
    public final PreferencesFragment fragment;

    @Override
    public Object invoke(Object bool, Object continuation) {
        boolean value = (Boolean) bool;
        SwitchStateCollector collector = new SwitchStateCollector(this.fragment, (kotlin.coroutines.Continuation) continuation);
        collector.collectedValue = value;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // Called directly with Unit, so throwOnFailure in invokeSuspend never throws on this path.
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        boolean remindersSwitched = this.collectedValue;
        PrefKeys prefKeys = PrefKeys.instance;
        String key = PrefKeys.reminder.key;
        int requestCode = PreferencesFragment.requestCode;
        // Both lookups require their keys to exist in the fragment's hierarchy; a missing switch
        // throws before the schedule row is touched. The switch is cast to TwoStatePreference, so
        // the reminder key must belong to one or a ClassCastException follows.
        Preference preference = this.fragment.findPreference(key);
        Intrinsics.checkNotNull(preference);
        ((TwoStatePreference) preference).setChecked(remindersSwitched);
        Preference schedulePreference = this.fragment.findPreference(PrefKeys.reminderSchedule.key);
        Intrinsics.checkNotNull(schedulePreference);
        schedulePreference.setVisible(remindersSwitched);
        return kotlin.Unit.INSTANCE;
    }

    public SwitchStateCollector(PreferencesFragment fragment, kotlin.coroutines.Continuation<? super SwitchStateCollector> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.fragment = fragment;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object bool, kotlin.coroutines.Continuation<?> continuation) {
        SwitchStateCollector collector = new SwitchStateCollector(this.fragment, (kotlin.coroutines.Continuation) continuation);
        collector.collectedValue = (Boolean) bool;
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) collector;
    }
}
