package coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Collects the flow in a coroutine launched in [scope], so the collection ends with the scope.
 * Every value is handed to [action] in turn; the returned job is the collecting coroutine.
 */
fun <T> Flow<T>.collect(scope: CoroutineScope, action: suspend (T) -> Unit): Job =
    scope.launch {
        collect { value -> action(value) }
    }
