package app.settings;

import android.content.SharedPreferences;

import app.billing2.Pref;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Builds the state of one key of PreferenceStore. The string arguments name the parameter that
 * follows each of them (scope, updates, key); PreferenceStore launches the collector that keeps
 * the state in step with updates itself.
 */
public final class PreferenceStates {
    private PreferenceStates() {
    }

    /**
     * A state that starts from the stored value of key, or from defaultValue when nothing is
     * stored.
     */
    public static <T> MutableStateFlow<T> create(CoroutineScope scope, String scopeName, MutableSharedFlow<String> updates, String updatesName, Pref<T> key, String keyName, SharedPreferences preferences, T defaultValue) {
        return StateFlowKt.MutableStateFlow(key.read(preferences, defaultValue));
    }
}
