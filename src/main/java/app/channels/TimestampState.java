/*
 * Two flows from the same factory: one carries wrapped lists of Long timestamps, the other single
 * wrapped Long values.
 */
package app.channels;

import app.billing2.Envelope;
import kotlinx.coroutines.flow.MutableSharedFlow;
import flow.SharedFlowFactoryKt;

import java.util.List;

public final class TimestampState {
    public final MutableSharedFlow<Envelope<List<Long>>> timestamps = SharedFlowFactoryKt.createSharedFlow(true);
    public final MutableSharedFlow<Envelope<Long>> latestTimestamp = SharedFlowFactoryKt.createSharedFlow(true);
}
