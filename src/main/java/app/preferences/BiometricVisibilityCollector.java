/*
 * Coroutine lambda that shows or hides the lock-on-minimize preference in the preferences fragment
 * to match each collected boolean. invoke and create both build a fresh instance holding the
 * value, and invokeSuspend applies it without suspending.
 */
package app.preferences;

import androidx.preference.Preference;

import app.notify.PrefKeys;

import io.prirerix.feelingsdiary.screen.preferences.PreferencesFragment;

import kotlin.jvm.internal.Intrinsics;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "io.prirerix.feelingsdiary.screen.preferences.PreferencesFragment$onFragmentCollect$6", f = "PreferencesFragment.kt", l = {}, m = "invokeSuspend")
public final class BiometricVisibilityCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    // Holds the emitted value for one run; written just after construction, read once by
    // invokeSuspend.
    public boolean collectedValue;
    public final PreferencesFragment fragment;

    @Override
    public Object invoke(Object bool, Object continuation) {
        boolean value = (Boolean) bool;
        // Per-emission instances mean two quick values never overwrite each other's collectedValue
        // before being applied.
        BiometricVisibilityCollector collector = new BiometricVisibilityCollector(this.fragment, (kotlin.coroutines.Continuation) continuation);
        collector.collectedValue = value;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resume result is a failure; invoke passes Unit, so on that path it
        // cannot throw.
        kotlin.ResultKt.throwOnFailure(result);
        boolean lockVisible = this.collectedValue;
        PrefKeys prefKeys = PrefKeys.instance;
        String key = PrefKeys.lockOnMinimize.key;
        int requestCode = PreferencesFragment.requestCode;
        // A missing lock-on-minimize preference makes checkNotNull throw NullPointerException; a
        // true value makes it visible, false hides it.
        Preference preference = this.fragment.findPreference(key);
        Intrinsics.checkNotNull(preference);
        preference.setVisible(lockVisible);
        return kotlin.Unit.INSTANCE;
    }

    public BiometricVisibilityCollector(PreferencesFragment fragment, kotlin.coroutines.Continuation<? super BiometricVisibilityCollector> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.fragment = fragment;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object bool, kotlin.coroutines.Continuation<?> continuation) {
        BiometricVisibilityCollector collector = new BiometricVisibilityCollector(this.fragment, (kotlin.coroutines.Continuation) continuation);
        collector.collectedValue = (Boolean) bool;
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) collector;
    }
}
