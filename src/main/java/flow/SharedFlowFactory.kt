@file:JvmName("SharedFlowFactoryKt")
@file:JvmMultifileClass

package flow

import androidx.fragment.app.Fragment
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

fun fragmentCollect(fragment: Fragment, flow: SharedFlow<Any>, immediate: Boolean = true,
                    onEmit: suspend (Any) -> Unit)
{
    val context = if (immediate) Dispatchers.Main.immediate
    else Dispatchers.Main

    // The collector is cancelled when the fragment's own lifecycle is destroyed, not when its view
    // is.
    fragment.lifecycle.coroutineScope.launch(context) {
        flow.collect {
            onEmit.invoke(it)
        }
    }
}

/**
 * Annotation:
 *  - Collects the [flow] in the coroutine scope of the fragment's view lifecycle.
 *  - If [immediate] is true the collector runs on [Dispatchers.Main.immediate], otherwise on [Dispatchers.Main].
 */
fun <T> Fragment.viewCollect(flow: SharedFlow<T>, immediate: Boolean = true,
                             collector: suspend (T) -> Unit)
{
    val context = if (immediate) Dispatchers.Main.immediate
    else Dispatchers.Main

    // Cancelled when the view is destroyed; viewLifecycleOwner throws if the fragment has no view
    // yet.
    viewLifecycleOwner.lifecycle.coroutineScope.launch(context) {
        flow.collect {
            collector.invoke(it)
        }
    }
}


/**
 * Annotation:
 *  - A [MutableSharedFlow] accepts the generic type object for emitting as a event blocks.
 *  - if [noReplay] is true the emitted data can not be replayed, than can emit the data
 *    in this way: `MutableSharedFlow.emit()`.
 *  - by default, the emitted data can be replayed and the replayed data can be found by
 *    `MutableSharedFlow.replayCache` time by time.
 */
fun <T> createSharedFlow(noReplay: Boolean = false): MutableSharedFlow<T>
{
    val replay = if (!noReplay) 1 else 0

    require(replay >= 0) {
        "replay cannot be negative, but was $replay"
    }

    val bufferCapacity: Int

    // overflow
    val overflowPolicy: BufferOverflow = BufferOverflow.SUSPEND

    // With replay 1 this overflows to Int.MIN_VALUE, so the next line falls back to Int.MAX_VALUE;
    // with replay 0 it stays Int.MAX_VALUE.
    bufferCapacity = Int.MAX_VALUE + replay
    val extraBufferCapacity: Int = if (bufferCapacity >= 0) bufferCapacity else Int.MAX_VALUE

    // The extra buffer is effectively unbounded, so SUSPEND never makes emit wait.
    return MutableSharedFlow(replay, extraBufferCapacity, overflowPolicy)
}

/**
 * Annotation:
 *  - A [MutableSharedFlow] accepts the value object for emitting.
 *  - if [noReplay] is true the emitted data can not be replayed, than can emit the data
 *    in this way: `MutableSharedFlow.emit()`.
 *  - by default, the emitted data can be replayed and the replayed data can be found by
 *    `MutableSharedFlow.replayCache` time by time.
 */
fun <T> createSharedFlowWithValue(value: T, noReplay: Boolean = false): MutableSharedFlow<T>
{
    val mutableFlow = createSharedFlow<T>(noReplay)
    // Emitted at once (the buffer has no bound, so this never fails), so that a replaying flow
    // holds the value as soon as this returns.
    mutableFlow.tryEmit(value)
    return mutableFlow
}

/**
 * Annotation:
 *  - Replay the value of the flow.
 */
fun <T> MutableSharedFlow<T>.replayValue()
{
    // With noReplay the replay cache is always empty, so this throws.
    if (this.hasValue()) {
        val value = latestValue()
        this.setValue(value)
    }
    else throw NullPointerException("The flow doesn't contains any data to emit.")
}

/**
 * Annotation:
 *  - Emits the value.
 *  - If the emitted data hasn't been replayed, only the immediate collectors can observe it.
 *  - The value would be replayed by default.
 */
fun <T> MutableSharedFlow<T>.emitValue(value: T)
{
    this.setValue(value)
}

/**
 * Annotation:
 *  - Returns the replayed value from the last position.
 *  - If the flow is unreplayed or empty, a exception would be thrown.
 */
fun <T> MutableSharedFlow<T>.latestValue(): T = this.replayCache.last()

/**
 * Annotation:
 *  - Emits a [Unit] object.
 */
fun MutableSharedFlow<Unit>.emitUnit()
{
    emitValue(Unit)
}

/**
 * Annotation:
 *  - Returns `true` if the replay cache of the flow holds one or more values.
 *  - Otherwise, `false`.
 */
fun <T> SharedFlow<T>.hasValue() = this.replayCache.isNotEmpty()

/**
 * Annotation:
 *  - Sends an event: emits the value at once, to the collectors there are now (the flows of
 *    [createSharedFlow] have no bound, so this never fails).
 */
fun <T> MutableSharedFlow<T>.send(value: T)
{
    tryEmit(value)
}

/**
 * Annotation:
 *  - Emits the value to the flow in a coroutine launched in [GlobalScope].
 */
fun <T> MutableSharedFlow<T>.setValue(value: T)
{
    // Emitted at once where the buffer has room (the flows of createSharedFlow have no bound), so
    // the value is in replayCache when setValue returns; otherwise in a coroutine of GlobalScope.
    if (!tryEmit(value)) GlobalScope.launch {
        this@setValue.emit(value)
    }
}

/*
 * The forms that Java callers use (Kotlin's defaults bridges are not visible to javac, and some
 * callers use older names).
 */

/** viewCollect with Kotlin's defaults mask: bit 2 leaves [immediate] at its default, true. */
fun <T> viewCollectDefault(fragment: Fragment, flow: SharedFlow<T>, immediate: Boolean,
                           collector: suspend (T) -> Unit, mask: Int) =
    fragment.viewCollect(flow, if (mask and 2 != 0) true else immediate, collector)

/** createSharedFlow with Kotlin's defaults mask: bit 1 leaves [noReplay] at its default, false. */
fun <T> createSharedFlowDefault(noReplay: Boolean, mask: Int): MutableSharedFlow<T> =
    createSharedFlow(if (mask and 1 != 0) false else noReplay)

/** The same as createSharedFlow. */
fun <T> MutableFlow(noReplay: Boolean): MutableSharedFlow<T> = createSharedFlow(noReplay)

/** The same as latestValue. */
fun <T> getLatestValue(flow: MutableSharedFlow<T>): T = flow.latestValue()

/** fragmentCollect in the extension form, for a flow of any element type. */
@JvmName("fragmentCollectTyped")
fun <T> Fragment.fragmentCollect(flow: SharedFlow<T>, immediate: Boolean = true, onEmit: suspend (T) -> Unit) {
    val context = if (immediate) Dispatchers.Main.immediate
    else Dispatchers.Main
    lifecycle.coroutineScope.launch(context) {
        flow.collect {
            onEmit.invoke(it)
        }
    }
}

/** The same as viewCollect. */
fun <T> Fragment.viewObserve(flow: SharedFlow<T>, immediate: Boolean = true, collector: suspend (T) -> Unit) =
    viewCollect(flow, immediate, collector)

/**
 * Java form of createSharedFlowWithValue(value, noReplay) with its default: mask bit 2 leaves
 * noReplay false.
 */
fun <T> createSharedFlowWithValue(value: T, noReplay: Boolean, mask: Int): MutableSharedFlow<T> =
    createSharedFlowWithValue(value, if (mask and 2 != 0) false else noReplay)
