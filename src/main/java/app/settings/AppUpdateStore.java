package app.settings;

import app.billing2.PurchaseState;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * The state of the in-app update (PurchaseState is the update state), set by AppUpdateService and
 * shown by the preferences screen. It starts Idle.
 */
public final class AppUpdateStore {
    public final MutableStateFlow<PurchaseState> state = StateFlowKt.MutableStateFlow(PurchaseState.Idle.instance);

    public Flow<PurchaseState> getPurchaseStates() {
        return state;
    }
}
