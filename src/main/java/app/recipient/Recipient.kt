package app.recipient

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.billing2.Envelope

interface Recipient {

    val recipientId: String

    fun simpleClassName(): String = this.javaClass.simpleName

    // Keeps only envelopes addressed to this recipient and unwraps their payload.
    fun <D : Any> Flow<Envelope<D>>.filterForMe(): Flow<D> = object:Flow<D>{
        override suspend fun collect(collector: FlowCollector<D>) {
            // Upstream runs anew for each collector; nothing is shared or buffered.
            this@filterForMe.collect(FilterForMeCollector(collector, this@Recipient))
        }

    }

    class FilterForMeCollector<D:Any>(private val collector: FlowCollector<D>, private val recipient: Recipient): FlowCollector<Envelope<D>> {
        override suspend fun emit(value: Envelope<D>) {
            // Envelopes for other recipients are dropped silently; ids must match exactly, case
            // included.
            if(value.recipient == recipient.recipientId) collector.emit(value.payload)
        }
    }
}
