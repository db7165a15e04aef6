package app.channels;

import app.diary.model.Attachment;
import app.stateflow.MutableFlow;
import flow.SharedFlowFactoryKt;

/**
 * Shared flow of the current Attachment, with no Envelope wrapper.
 */
public final class CurrentItemState {
    public final MutableFlow<Attachment> current = SharedFlowFactoryKt.createSharedFlow(true);
}
