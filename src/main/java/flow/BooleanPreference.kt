package flow

import android.content.SharedPreferences
import app.billing2.Pref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.reflect.KProperty

/**
 * One stored preference as a property delegate and a flow: reading gives the current value of
 * [state], writing stores the value under [pref] and publishes it on [state], and collecting gets
 * the current value and every later one. Despite the name it serves keys of every value type
 * ([T]: Boolean, Int, Long, String, Set<String>); [R] is the type the callers read it as, always
 * the same as [T].
 */
class BooleanPreference<T, R>(private val preferences: SharedPreferences,
                              private val pref: Pref<T>,
                              private val state: MutableStateFlow<T>) : Flow<T> by state
{
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T = state.value

    /** The current value. */
    val value: T
        get() = state.value

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T)
    {
        pref.write(preferences, value)
        state.value = value
    }
}
