/*
 * Holds one shared flow of Envelope-wrapped Attachment entries, built by the same factory call.
 */
package app.channels;

import app.billing2.Envelope;
import app.diary.model.Attachment;
import kotlinx.coroutines.flow.MutableSharedFlow;
import flow.SharedFlowFactoryKt;

public final class HistoryState {
    public final MutableSharedFlow<Envelope<Attachment>> entries = SharedFlowFactoryKt.createSharedFlow(true);
}
