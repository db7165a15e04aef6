package flow

import androidx.fragment.app.Fragment
import kotlinx.coroutines.flow.SharedFlow
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * viewCollect with its default, for a collector compiled as a suspend function object
 * (invoke(value, continuation), as the Java collector classes are).
 */
@Suppress("UNCHECKED_CAST")
fun <T> Fragment.viewCollectDefault(flow: SharedFlow<T>, collector: Function2<*, *, *>) {
    val action = collector as Function2<Any?, Continuation<Any?>, Any?>
    viewCollect(flow) { value ->
        suspendCoroutineUninterceptedOrReturn<Any?> { continuation -> action.invoke(value, continuation) }
    }
}
