package app.channels;

import app.billing2.Envelope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import app.ui2.AdapterListener;
import flow.SharedFlowFactoryKt;

/**
 * Holds a content flow; state points at mutableState until something reassigns this public read
 * side.
 */
public final class ContentState {
    public Flow<Envelope<AdapterListener>> state;
    public final MutableSharedFlow<Envelope<AdapterListener>> mutableState = SharedFlowFactoryKt.createSharedFlow(true);
    /** The same flow under the names other callers use: channel to write, flow to read. */
    public final MutableSharedFlow<Envelope<AdapterListener>> channel = mutableState;
    public final Flow<Envelope<AdapterListener>> flow = mutableState;

    {
        // Read side starts out as the mutable flow itself.
        this.state = this.mutableState;
    }
}
