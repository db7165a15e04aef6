/*
 * Pushes each list that a flow emits into the catalog adapter through setSyncItems. create stores
 * the emitted value on a new instance bound to the same fragment. invoke runs it at once with Unit
 * as the resume value, so emissions share no state.
 */
package app.catalog2;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "io.prirerix.feelingsdiary.screen.catalog.CatalogFragment$onFragmentCollect$2", f = "CatalogFragment.kt", l = {}, m = "invokeSuspend")
public final class CatalogSyncCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    // The raw emitted value; invokeSuspend casts it to List, so any other type fails there with
    // ClassCastException.
    public Object items;
    public final CatalogFragment fragment;

    public CatalogSyncCollector(final CatalogFragment catalogfragment, final Continuation<? super CatalogSyncCollector> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = catalogfragment;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        ResultKt.throwOnFailure(o);
        final List item = (List) items;
        // A null emission passes the cast and reaches setSyncItems as null.
        this.fragment.getCatalogAdapter().setSyncItems(item);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(final Object items, final Continuation<?> continuation) {
        CatalogSyncCollector catalogSyncCollector = new CatalogSyncCollector(this.fragment, (Continuation<? super CatalogSyncCollector>) continuation);
        catalogSyncCollector.items = items;
        return (Continuation<Unit>) (Continuation) catalogSyncCollector;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final CatalogSyncCollector catalogSyncCollector = (CatalogSyncCollector) (Continuation) this.create(o, (Continuation) o2);
        final Unit instance = Unit.INSTANCE;
        return catalogSyncCollector.invokeSuspend(instance);
    }
}
