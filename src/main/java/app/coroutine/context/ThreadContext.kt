/*
 * Saves and restores ThreadContextElement values around a coroutine's run on a thread. updateState
 * counts the elements in the context. None gives the noThreadElements marker, one gives that
 * element's own saved value, and several give a ThreadState filled by saveStateFolder.
 * updateThreadContext takes what updateState returned and undoes it the matching way, so the two
 * are called as a pair with the same context.
 */
package app.coroutine.context

import kotlinx.coroutines.ThreadContextElement
import marker.EventLogger
import kotlin.coroutines.CoroutineContext

internal object ThreadContext {
    val noThreadElements = EventLogger("NO_THREAD_ELEMENTS", 2)

    fun updateThreadContext(context: CoroutineContext, oldState: Any?) {
        if (oldState === noThreadElements) return
        if (oldState is ThreadState) {
            oldState.restore(context)
            return
        }

        @Suppress("UNCHECKED_CAST")
        val element = context.fold<ThreadContextElement<*>?>(null, findElementFolder)
                as ThreadContextElement<Any?>
        element.restoreThreadContext(context, oldState)
    }


    fun updateState(context: CoroutineContext, oldState: Any?): Any? {
        // A non-null oldState is taken as an already computed result and skips the fold.
        val state = oldState ?: context.fold(0, countFolder)!!

        return if (state == 0) {
            noThreadElements
        } else if (state is Int) {
            context.fold(ThreadState(context, state), saveStateFolder)
        } else {
            @Suppress("UNCHECKED_CAST")
            (state as ThreadContextElement<Any?>).updateThreadContext(context)
        }
    }


    val findElementFolder = object : Function2<ThreadContextElement<*>?, CoroutineContext.Element, ThreadContextElement<*>?> {
        override fun invoke(found: ThreadContextElement<*>?, element: CoroutineContext.Element): ThreadContextElement<*>? {
            return found ?: element as? ThreadContextElement<*>
        }
    }

    // Yields the single element when there is only one, otherwise a running count.
    val countFolder = object : Function2<Any?, CoroutineContext.Element, Any?> {
        // Trace: the first element turns 0 into that element, the second turns it into 2 (an
        // element counts as 1), and the third gives 3.
        override fun invoke(state: Any?, element: CoroutineContext.Element): Any? {
            if (element !is ThreadContextElement<*>) return state
            return (state as? Int ?: 1).let { count ->
                if (count == 0) element else count + 1
            }
        }
    }

    /**
     * Each element's previous value is recorded in the ThreadState, so restore can undo all of
     * them.
     */
    val saveStateFolder = object : Function2<ThreadState, CoroutineContext.Element, ThreadState> {
        override fun invoke(state: ThreadState, element: CoroutineContext.Element): ThreadState {
            if (element is ThreadContextElement<*>) {
                @Suppress("UNCHECKED_CAST")
                element as ThreadContextElement<Any?>
                val value = element.updateThreadContext(state.context)
                state.appendState(element, value)
            }
            return state
        }
    }
}
