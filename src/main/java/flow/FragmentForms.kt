package flow

import androidx.fragment.app.Fragment
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * [fragmentCollect] with a compiled collector: a (value, continuation) function, the form a
 * suspend (T) -> Unit takes.
 */
@Suppress("UNCHECKED_CAST")
@JvmName("fragmentCollectCompiled")
fun <T> Fragment.fragmentCollect(flow: SharedFlow<T>, immediate: Boolean = true, collector: Function2<*, *, *>) =
    fragmentCollect(flow, immediate, collector as suspend (T) -> Unit)

/** The latest value of [flow], in the call form currentValue(flow). */
fun <T> currentValue(flow: MutableSharedFlow<T>): T = flow.latestValue()

/** [flow]'s setValue in the call form setValue(flow, value). */
fun <T> setValue(flow: MutableSharedFlow<T>, value: T) = flow.setValue(value)
