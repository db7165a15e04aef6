package app.channels;

import app.billing2.Envelope;
import app.diary.model.Attachment;
import app.stateflow.MutableFlow;
import flow.SharedFlowFactoryKt;

/**
 * Shared flow carrying Envelope-wrapped Attachment entries.
 */
public final class HistoryState {
    public final MutableFlow<Envelope<Attachment>> entries = SharedFlowFactoryKt.createSharedFlow(true);
}
