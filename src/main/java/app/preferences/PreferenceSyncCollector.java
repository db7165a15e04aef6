/*
 * Coroutine body that receives (preference key, checked) pairs and sets the matching
 * TwoStatePreference on the held PreferencesFragment to that state. For each emitted value, invoke
 * builds a fresh instance, stores the pair in value and runs invokeSuspend directly. The body
 * never suspends, so each pair is applied within that one call. create does the same setup when
 * the coroutine machinery starts the lambda.
 */
package app.preferences;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.TwoStatePreference;

import io.prirerix.feelingsdiary.screen.preferences.PreferencesFragment;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "io.prirerix.feelingsdiary.screen.preferences.PreferencesFragment$onFragmentCollect$8", f = "PreferencesFragment.kt", l = {}, m = "invokeSuspend")
public final class PreferenceSyncCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    // The pair given to this instance by invoke or create, read back in invokeSuspend.
    public Object value;
    public final PreferencesFragment fragment;

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object value2, Object continuation) {
        Pair<String, Boolean> pair = (Pair) value2;
        PreferenceSyncCollector collector = new PreferenceSyncCollector(this.fragment, (Continuation<? super PreferenceSyncCollector>) continuation);
        collector.value = pair;
        Unit unit = Unit.INSTANCE;
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resumed result carries a failure, as every coroutine body does before
        // running.
        ResultKt.throwOnFailure(result);
        Pair<String, Boolean> pair = (Pair) this.value;
        PreferenceFragmentCompat preferenceFragment = this.fragment;
        String key = (String) pair.getFirst();
        boolean value2 = ((Boolean) pair.getSecond()).booleanValue();
        // Static read; the value is not used.
        int i = PreferencesFragment.DEFAULT_REQUEST_CODE;
        Preference findPreference = preferenceFragment.findPreference(key);
        // A key with no preference on the screen fails here with a NullPointerException. The cast
        // below also needs a two-state preference, else it throws ClassCastException.
        Intrinsics.checkNotNull(findPreference);
        ((TwoStatePreference) findPreference).setChecked(value2);
        return Unit.INSTANCE;
    }

    public PreferenceSyncCollector(PreferencesFragment preferencesFragment, Continuation<? super PreferenceSyncCollector> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = preferencesFragment;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object value2, Continuation<?> continuation) {
        PreferenceSyncCollector collector = new PreferenceSyncCollector(this.fragment, (Continuation<? super PreferenceSyncCollector>) continuation);
        collector.value = value2;
        return (Continuation<Unit>) (Continuation) collector;
    }
}
