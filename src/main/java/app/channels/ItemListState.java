package app.channels;

import app.billing2.Envelope;
import app.diary.model.Tag;
import app.stateflow.MutableFlow;
import flow.SharedFlowFactoryKt;

import java.util.List;

/**
 * Shared flow carrying Envelope-wrapped lists of Tag.
 */
public final class ItemListState {
    public final MutableFlow<Envelope<List<Tag>>> items = SharedFlowFactoryKt.createSharedFlow(true);
}
