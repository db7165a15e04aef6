package app.channels;

import app.billing2.Envelope;
import app.diary.model.Tag;
import kotlinx.coroutines.flow.MutableSharedFlow;
import flow.SharedFlowFactoryKt;

import java.util.List;

/**
 * Shared flow carrying Envelope-wrapped lists of Tag.
 */
public final class ItemListState {
    public final MutableSharedFlow<Envelope<List<Tag>>> items = SharedFlowFactoryKt.createSharedFlow(true);
    /** The same flow under the name other callers use. */
    public final MutableSharedFlow<Envelope<List<Tag>>> updates = items;
}
