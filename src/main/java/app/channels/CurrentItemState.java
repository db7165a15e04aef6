/*
 * Holds one shared flow of Attachment values for the current item, with no wrapper.
 */
package app.channels;

import app.diary.model.Attachment;
import kotlinx.coroutines.flow.MutableSharedFlow;
import flow.SharedFlowFactoryKt;

public final class CurrentItemState {
    public final MutableSharedFlow<Attachment> current = SharedFlowFactoryKt.createSharedFlow(true);
}
