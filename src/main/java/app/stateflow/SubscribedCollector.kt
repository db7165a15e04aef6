package app.stateflow

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.internal.SafeCollector

// Has neither a downstream collector nor a subscription action: subscribing and emitting both fail with a NullPointerException.
class SubscribedFlowCollector<T> : FlowCollector<T> {

    /**
     * This always throws. releaseIntercepted is in finally, so it runs even though the body
     * throws.
     */
    suspend fun onSubscription() {
        val safeCollector = SafeCollector<T>(null, coroutineContext)
        try {
            throw NullPointerException()
        } finally {
            safeCollector.releaseIntercepted()
        }
    }

    override suspend fun emit(value: T) {
        throw NullPointerException()
    }
}
