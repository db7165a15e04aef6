package flow

import androidx.fragment.app.Fragment
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.SharedFlow

/** [viewCollect] of [flow] from onViewCreated, with [action] in the suspend form. */
fun <T> Fragment.collectOnCreated(flow: SharedFlow<T>, immediate: Boolean = true, action: suspend (T) -> Unit) =
    viewCollect(flow, immediate, action)

/** [viewCollect] of [flow] with [action] a compiled suspend function: (value, continuation). */
@JvmName("collectOnCreatedFunction")
fun <T> Fragment.collectOnCreated(flow: SharedFlow<T>, immediate: Boolean = true,
                                  action: Function2<in T, in Continuation<Unit>, Any?>) =
    viewCollect(flow, immediate) { value ->
        suspendCoroutineUninterceptedOrReturn<Unit> { continuation -> action.invoke(value, continuation) }
    }
