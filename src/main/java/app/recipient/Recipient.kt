package app.recipient

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.billing2.Envelope

interface Recipient {

    val recipientId: String get() = simpleClassName()

    fun simpleClassName(): String = this.javaClass.simpleName

    // Keeps only envelopes addressed to this recipient and unwraps their payload.
    fun <D : Any> Flow<Envelope<D>>.filterForMe(): Flow<D> = object:Flow<D>{
        override suspend fun collect(collector: FlowCollector<D>) {
            // Upstream runs anew for each collector; nothing is shared or buffered.
            this@filterForMe.collect(FilterForMeCollector(collector, this@Recipient))
        }

    }

    /** [filterForMe] of [flow] in the call form the backup delegate uses. */
    fun <D : Any> withRecipient(flow: Flow<Envelope<D>>): Flow<D> = flow.filterForMe()

    class FilterForMeCollector<D>(private val collector: FlowCollector<D>, private val recipient: Recipient): FlowCollector<Envelope<D>> {
        override suspend fun emit(value: Envelope<D>) {
            // Envelopes for other recipients are dropped silently; ids must match exactly, case
            // included.
            if(value.recipient == recipient.recipientId) collector.emit(value.payload)
        }
    }

    companion object {
        /** [recipient]'s filterForMe of [flow], in the form Recipient.filterForMe(recipient, flow). */
        fun <D : Any> filterForMe(recipient: Recipient, flow: Flow<Envelope<D>>): Flow<D> =
            with(recipient) { flow.filterForMe() }

        /** The simple class name of [recipient], its default recipient id. */
        fun simpleClassName(recipient: Recipient): String = recipient.simpleClassName()
    }
}

/**
 * The call form of [Recipient.filterForMe]: filterForMe(flow) inside a recipient.
 */
fun <D : Any> Recipient.filterForMe(flow: Flow<Envelope<D>>): Flow<D> = with(this) { flow.filterForMe() }
