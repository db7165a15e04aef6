/*
 * Hands each CatalogEvent that a flow emits to the catalog adapter's setSelection. create keeps
 * the emitted value on a new instance bound to the same fragment. invoke runs that instance
 * immediately with Unit as the resume value, so emissions never share a selection field.
 */
package app.catalog2;

import app.events.CatalogEvent;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "io.prirerix.feelingsdiary.screen.catalog.CatalogFragment$onFragmentCollect$4", f = "CatalogFragment.kt", l = {}, m = "invokeSuspend")
public final class CatalogSelectionCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    // Stored uncast; the CatalogEvent cast happens only in invokeSuspend, where any other type
    // throws ClassCastException.
    public Object selection;
    public final CatalogFragment fragment;

    public CatalogSelectionCollector(final CatalogFragment catalogfragment, final Continuation<? super CatalogSelectionCollector> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = catalogfragment;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        ResultKt.throwOnFailure(o);
        // A null emission passes the cast and reaches setSelection as null.
        this.fragment.getCatalogAdapter().setSelection((CatalogEvent)selection);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(final Object selection, final Continuation<?> continuation) {
        CatalogSelectionCollector catalogSelectionCollector = new CatalogSelectionCollector(this.fragment, (Continuation<? super CatalogSelectionCollector>) continuation);
        catalogSelectionCollector.selection = selection;
        return (Continuation<Unit>) (Continuation) catalogSelectionCollector;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // invokeSuspend never suspends, so this either returns Unit.INSTANCE or throws.
        final CatalogSelectionCollector catalogSelectionCollector = (CatalogSelectionCollector) (Continuation) this.create(o, (Continuation) o2);
        final Unit instance = Unit.INSTANCE;
        return catalogSelectionCollector.invokeSuspend(instance);
    }
}
