/*
 * Forwards each boolean that a flow emits to CatalogFragment.setSearchActive. create unboxes the
 * value onto a new instance bound to the same fragment. invoke runs that instance straight away
 * with Unit as the resume value, so each emission is handled on its own instance.
 */
package app.catalog2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "io.prirerix.feelingsdiary.screen.catalog.CatalogFragment$onViewCollect$2", f = "CatalogFragment.kt", l = {}, m = "invokeSuspend")
public final class CatalogFlagCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set only in create; a null emission fails the unboxing there with NullPointerException.
    public boolean enabled;
    public final CatalogFragment fragment;

    public CatalogFlagCollector(final CatalogFragment catalogfragment, final Continuation<? super CatalogFlagCollector> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = catalogfragment;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        // Rethrows if the resume value carries a failure, before the fragment is touched.
        ResultKt.throwOnFailure(o);
        this.fragment.setSearchActive(this.enabled);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(final Object o, final Continuation<?> continuation) {
        CatalogFlagCollector catalogFlagCollector = new CatalogFlagCollector(this.fragment, (Continuation<? super CatalogFlagCollector>) continuation);
        catalogFlagCollector.enabled = (Boolean)o;
        return (Continuation<Unit>) (Continuation) catalogFlagCollector;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final CatalogFlagCollector catalogFlagCollector = (CatalogFlagCollector) (Continuation) this.create(o, (Continuation)o2);
        final Unit instance = Unit.INSTANCE;
        return catalogFlagCollector.invokeSuspend(instance);
    }
}
