package app.channels;

import app.billing2.Envelope;
import app.stateflow.MutableFlow;
import flow.SharedFlowFactoryKt;

/**
 * Shared flow of Envelope-wrapped Boolean values that TipComponent hands to TipPresenter.
 */
public final class FlagState {
    public final MutableFlow<Envelope<Boolean>> flag = SharedFlowFactoryKt.createSharedFlow(true);
}
