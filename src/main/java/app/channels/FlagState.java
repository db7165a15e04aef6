package app.channels;

import app.billing2.Envelope;
import kotlinx.coroutines.flow.MutableSharedFlow;
import flow.SharedFlowFactoryKt;

/**
 * Shared flow of Envelope-wrapped Boolean values that TipComponent hands to TipPresenter.
 */
public final class FlagState {
    public final MutableSharedFlow<Envelope<Boolean>> flag = SharedFlowFactoryKt.createSharedFlow(true);
    /** The same flow under the name other callers use. */
    public final MutableSharedFlow<Envelope<Boolean>> channel = flag;
}
