package app.channels;

import app.billing2.Envelope;
import app.stateflow.MutableFlow;
import flow.SharedFlowFactoryKt;

import java.util.List;

/**
 * Shared flows for a list of timestamps and for the latest single timestamp.
 */
public final class TimestampState {
    public final MutableFlow<Envelope<List<Long>>> timestamps = SharedFlowFactoryKt.createSharedFlow(true);
    public final MutableFlow<Envelope<Long>> latestTimestamp = SharedFlowFactoryKt.createSharedFlow(true);
}
