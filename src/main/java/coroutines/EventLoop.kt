package coroutines

import app.billing2.RingBuffer

internal abstract class EventLoop : CoroutineDispatcher() {
    private var useCount = 0L
    private var completed = false
    private var queue: RingBuffer<DispatchedTask<*>>? = null

    /**
     * Queues a task to be run later on this loop.
     */
    fun enqueue(task: DispatchedTask<*>) {
        val queue = queue ?: RingBuffer<DispatchedTask<*>>().also { queue = it }
        queue.add(task)
    }

    /**
     * Runs the next queued task, if any; returns whether a task was run.
     */
    fun processNextTask(): Boolean = (queue ?: return false).removeFirstOrNull()?.run { run();true } ?: false

    fun decrementUseCount(unconfined: Boolean = false) {
        useCount -= useCountDelta(unconfined)
        if (useCount > 0) return
        if (completed) shutdown()
    }

    /**
     * An unconfined use counts 1 shl 32 = 4294967296, so ordinary uses stay in the lower 32 bits.
     */
    fun useCountDelta(unconfined: Boolean) = if (unconfined) 1L shl 32 else 1L

    open fun shutdown() {}

    fun incrementUseCount(unconfined: Boolean = false) {
        useCount += useCountDelta(unconfined)
        if (!unconfined) completed = true
    }

    /**
     * This is true while at least one unconfined use is counted, for example at 4294967297.
     */
    val isUnconfinedLoopActive: Boolean get() = useCount >= useCountDelta(true)
}
