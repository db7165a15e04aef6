package app.stateflow

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.internal.AbstractSharedFlow
import kotlinx.coroutines.flow.internal.NULL

/**
 * initialState is either a T or the NULL marker, so _state never holds a Kotlin null.
 */
internal class StateFlowImpl<T>(
    initialState: Any // T | NULL
) : AbstractSharedFlow<StateFlowSlot>(), MutableStateFlow<T>, Flow<T> {

    @Volatile
    private var _state: Any = initialState
    private var sequence = 0 // serializes updates, value update is in process when sequence is odd

    @Suppress("UNCHECKED_CAST")
    override var value: T
        get() = NULL.unbox(_state)
        set(value) {
            // A null value is stored as NULL. Passing null as expectedState makes the update
            // unconditional.
            updateState(null, value ?: NULL)
        }

    /**
     * This always holds exactly one element, the current value.
     */
    override val replayCache: List<T>
        get() = listOf(value)

    /**
     * Never suspends. A collector that has not caught up sees only the latest value.
     */
    override suspend fun emit(value: T) {
        this.value = value
    }

    override suspend fun collect(collector: FlowCollector<T>): Nothing {
        val slot = allocateSlot()
        try {
            if (collector is SubscribedFlowCollector<*>) collector.onSubscription()
            val collectorJob = coroutineContext[Job]
            // Because null means nothing emitted yet, the first pass always emits the current
            // state.
            var oldState: Any? = null // previously emitted T!! | NULL (null -- nothing emitted yet)
            // The loop is arranged so that it starts delivering current value without waiting first
            while (true) {
                // Here the coroutine could have waited for a while to be dispatched,
                // so we use the most recent state here to ensure the best possible conflation of stale values
                val newState = _state
                // always check for cancellation
                collectorJob?.ensureActive()
                // Conflate value emissions using equality
                if (oldState == null || oldState != newState) {
                    collector.emit(NULL.unbox(newState))
                    oldState = newState
                }
                // Note: if awaitPending is cancelled, then it bails out of this loop and calls freeSlot
                if (!slot.takePending()) { // try fast path without suspending first
                    slot.awaitPending() // only suspend for new values when needed
                }
            }
        } finally {
            // Runs on cancellation too, so the slot goes back to the pool.
            freeSlot(slot)
        }
    }

    override fun createSlot() = StateFlowSlot()

    override fun createSlotArray(size: Int): Array<StateFlowSlot?> = arrayOfNulls(size)

    /**
     * Updates the state of this [StateFlow] to the specified [newState]. See [MutableStateFlow.value].
     *
     * If [expectedState] is specified (it is non-null), then the value is only updated if the current
     * value is equal to [expectedState], and the operation is performed atomically.
     * If the current value is already equal to [newState], nothing is changed and true is returned.
     */
    internal fun updateState(expectedState: Any?, newState: Any): Boolean {
        var curSequence: Int
        var curSlots: Array<StateFlowSlot?>?
        synchronized(this) {
            val oldState = _state
            if (expectedState != null && oldState != expectedState) return false
            // Equality, not identity, decides this, so setting an equal value wakes no collectors.
            if (oldState == newState) return true // Don't do anything if value is not changing
            _state = newState
            curSequence = sequence
            // Another caller is firing slots. Adding 2 keeps the sequence odd but changes it, so
            // that caller's recheck fails and it fires again (3 becomes 5, 5 != 3).
            if (curSequence and 1 != 0) { // update is in progress
                sequence = curSequence + 2
                return true
            }
            // Even to odd (for example 0 to 1) marks this caller as the one firing slots.
            sequence = ++curSequence
            curSlots = slots // read current reference to collectors under lock
        }
        /*
           Fire value updates outside of the lock.
           Loop until we're done firing all the changes, so that concurrent updates are fired sequentially.
         */
        while (true) {
            // Benign race on element read from array
            curSlots?.forEach {
                it?.makePending()
            }
            // check if the value was updated again while we were updating the old one
            synchronized(this) {
                if (sequence == curSequence) { // nothing changed, we are done
                    // For example, 5 becomes 6, which is even, so the next update fires slots
                    // itself.
                    sequence = curSequence + 1 // make it even (not updating) -- done
                    return true
                }
                // reread everything for the next loop under the lock
                curSequence = sequence
                curSlots = slots
            }
        }
    }
}
