/*
 * Coroutine lambda that mirrors a collected boolean onto the enabled state of the pin lock
 * preference in the preferences fragment. Each emission gets a fresh instance carrying the value,
 * through invoke or create, and invokeSuspend then applies it with no suspension point.
 */
package app.preferences;

import androidx.preference.Preference;

import app.notify.PrefKeys;

import io.prirerix.feelingsdiary.screen.preferences.PreferencesFragment;

import kotlin.jvm.internal.Intrinsics;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "io.prirerix.feelingsdiary.screen.preferences.PreferencesFragment$onFragmentCollect$5", f = "PreferencesFragment.kt", l = {}, m = "invokeSuspend")
public final class BiometricLockCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    // Value for this run only; set right after construction and read once in invokeSuspend.
    public boolean collectedValue;
    public final PreferencesFragment fragment;

    @Override
    public Object invoke(Object bool, Object continuation) {
        boolean value = (Boolean) bool;
        // A new instance per value keeps collectedValue from being shared between emissions;
        // invokeSuspend runs at once with Unit, so it never sees a failure result.
        BiometricLockCollector collector = new BiometricLockCollector(this.fragment, (kotlin.coroutines.Continuation) continuation);
        collector.collectedValue = value;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        boolean enabled = this.collectedValue;
        PrefKeys prefKeys = PrefKeys.instance;
        String key = PrefKeys.pinLock.key;
        int requestCode = PreferencesFragment.requestCode;
        // The lookup needs the fragment's preference hierarchy to contain the pin lock key; if it
        // does not, checkNotNull throws NullPointerException and the collection fails.
        Preference preference = this.fragment.findPreference(key);
        Intrinsics.checkNotNull(preference);
        // Update the enabled state only when it changes, then refresh dependents and the view
        preference.setEnabled(enabled);
        return kotlin.Unit.INSTANCE;
    }

    public BiometricLockCollector(PreferencesFragment fragment, kotlin.coroutines.Continuation<? super BiometricLockCollector> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.fragment = fragment;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object bool, kotlin.coroutines.Continuation<?> continuation) {
        BiometricLockCollector collector = new BiometricLockCollector(this.fragment, (kotlin.coroutines.Continuation) continuation);
        collector.collectedValue = (Boolean) bool;
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) collector;
    }
}
