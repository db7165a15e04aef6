package flow

import android.content.SharedPreferences
import app.billing2.Pref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

internal class PreferenceCollectBlock<T: Any>(private val keyFlow: Flow<String>,
                                              private val property: Pref<T>,
                                              private val state: MutableStateFlow<T>,
                                              private val preferences: SharedPreferences,
                                              private val defaultValue: T)
{

    public suspend fun run()
    {
        // Suspends as long as keyFlow keeps emitting. Keys other than property.key are ignored,
        // and a missing preference falls back to defaultValue.
        keyFlow.collect {
            if (it == property.key) {
                state.value = property.read(preferences, defaultValue)
            }
        }
    }
}
