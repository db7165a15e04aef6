package flow

import android.content.SharedPreferences
import app.billing2.Pref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.MutableStateFlow

internal class PreferenceCollectBlock<T>(private val keyFlow: Flow<String>,
                                              private val property: Pref<T>,
                                              private val state: MutableStateFlow<T>,
                                              private val preferences: SharedPreferences,
                                              private val defaultValue: T) : suspend (CoroutineScope) -> Unit
{
    /** The form the Java callers use: the last argument stands for a completion and is unused. */
    constructor(keyFlow: Flow<String>, property: Pref<T>, state: MutableStateFlow<T>,
                preferences: SharedPreferences, defaultValue: T, completion: Continuation<Unit>?) :
            this(keyFlow, property, state, preferences, defaultValue)

    /** Run as a coroutine block (launch): collects until the scope is cancelled. */
    override suspend fun invoke(scope: CoroutineScope) = run()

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
