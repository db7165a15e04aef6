@file:JvmName("SharedFlowFactoryKt")
@file:JvmMultifileClass

package flow

import androidx.fragment.app.Fragment
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import java.util.Calendar

/*
 * More forms in which the screens call the functions of SharedFlowFactory.kt (the same facade
 * class SharedFlowFactoryKt for Java).
 */

/**
 * The last replayed value, as a property; throws like latestValue() when there is none.
 */
val <T> SharedFlow<T>.latestValue: T
    get() = replayCache.last()

/**
 * Java form of Fragment.viewCollect(flow, immediate, collector) with its default, under the name
 * the editor screen calls: mask bit 2 leaves immediate true.
 */
@JvmName("collect\$default")
fun <T> collectDefault(fragment: Fragment, flow: SharedFlow<T>, immediate: Boolean,
                       collector: suspend (T) -> Unit, mask: Int)
{
    viewCollectDefault(fragment, flow, immediate, collector, mask)
}

/**
 * emitUnit, under the name the editor screen calls it.
 */
fun MutableSharedFlow<Unit>.trigger()
{
    emitUnit()
}

/**
 * setValue, under the name the screens call it.
 */
fun <T> MutableSharedFlow<T>.update(value: T)
{
    setValue(value)
}

/**
 * The calendar a flow of calendars holds last (latestValue).
 */
fun MutableSharedFlow<Calendar>.toCalendar(): Calendar = latestValue()
