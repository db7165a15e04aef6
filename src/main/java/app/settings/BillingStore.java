package app.settings;

import app.billing2.SkuResult;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Holds the latest SKU result that BillingService publishes. It starts as Loading, until the
 * billing client has answered. A NotFound result means the product is no longer offered because it
 * is owned; updates carries that owned flag and emits its first value and each change after it.
 */
public final class BillingStore {
    private final MutableStateFlow<SkuResult> skuResults = StateFlowKt.MutableStateFlow(SkuResult.Loading.instance);
    private final MutableStateFlow<Boolean> purchased = StateFlowKt.MutableStateFlow(Boolean.FALSE);

    /** The current SKU result. */
    public final SkuResult invoke() {
        return skuResults.getValue();
    }

    /** The current SKU result, under the name the preference screen uses. */
    public final SkuResult getSkuResult() {
        return invoke();
    }

    /** The current SKU result, under the name the catalog presenters use. */
    public final SkuResult getState() {
        return invoke();
    }

    /** The current SKU result, under the name the catalog product curtain uses. */
    public final SkuResult currentState() {
        return invoke();
    }

    /** The current SKU result and every later one. */
    public final Flow<SkuResult> getSkuResults() {
        return skuResults;
    }

    /** The owned flag: its current value, then each change. */
    public final Flow<Boolean> getUpdates() {
        return purchased;
    }

    /** Publishes a result; only BillingService calls this, with what the billing client answered. */
    public final void setSkuResult(SkuResult result) {
        skuResults.setValue(result);
        purchased.setValue(result instanceof SkuResult.NotFound);
    }
}
