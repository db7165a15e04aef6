/*
 * Asks the today peek panel's list to lay itself out again each time the collected flow emits; the
 * emitted value itself is ignored. create builds a new instance bound to the same fragment, and
 * invoke runs it immediately with Unit as the resume value.
 */
package app.catalog2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import ui.today.TodayCatalogView;

@DebugMetadata(c = "io.prirerix.feelingsdiary.screen.catalog.CatalogFragment$onViewCollect$7", f = "CatalogFragment.kt", l = {}, m = "invokeSuspend")
public final class CatalogLayoutCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CatalogFragment fragment;

    public CatalogLayoutCollector(final CatalogFragment catalogfragment, final Continuation<? super CatalogLayoutCollector> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = catalogfragment;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        ResultKt.throwOnFailure(o);
        // With no panel there is no work: the emission is dropped while todayPeek is null.
        final TodayCatalogView todayPeek = this.fragment.todayPeek;
        if (todayPeek != null) {
            // Schedules a new measure and layout pass for the list rather than running one now.
            todayPeek.recyclerView.requestLayout();
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(final Object o, final Continuation<?> continuation) {
        // The emitted value is not stored, because invokeSuspend never reads it.
        return (Continuation<Unit>) (Continuation) new CatalogLayoutCollector(this.fragment, (Continuation<? super CatalogLayoutCollector>) continuation);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final CatalogLayoutCollector catalogLayoutCollector = (CatalogLayoutCollector) (Continuation) this.create(o, (Continuation)o2);
        final Unit instance = Unit.INSTANCE;
        return catalogLayoutCollector.invokeSuspend(instance);
    }
}
