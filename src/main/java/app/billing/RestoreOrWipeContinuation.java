/*
 * Holds the suspended state of BillingService.restoreOrWipeAndOffer between resumptions: stateA
 * and stateB carry values across suspension points, and label records where to continue.
 */
package app.billing;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "io.prirerix.feelingsdiary.di.injectable.service.BillingService", f = "BillingService.kt", l = {92, 94,
        96}, m = "restoreOrWipeAndOffer")
public final class RestoreOrWipeContinuation extends ContinuationImpl {
    public Object stateA;
    public Object stateB;
    public Object result;
    public int label;
    public final BillingService service;

    public RestoreOrWipeContinuation(BillingService service, Continuation<? super RestoreOrWipeContinuation> completion) {
        super((Continuation) completion);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks this call as a resumption, so the function reuses this object
        // instead of wrapping a new one.
        label |= Integer.MIN_VALUE;
        return BillingService.restoreOrWipeAndOffer(service, this);
    }
}
