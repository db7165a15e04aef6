/*
 * Coroutine body that forwards each emitted Boolean to the fragment's applyFilterState. invoke
 * makes a new instance through create, which stores the value as a primitive. It then runs
 * invokeSuspend on that instance with Unit; the body never suspends, so the call completes in one
 * pass.
 */
package app.catalog;

import kotlin.jvm.functions.Function2;

import io.prirerix.feelingsdiary.screen.catalogModal.ModalCatalogFragment;

import kotlin.ResultKt;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "io.prirerix.feelingsdiary.screen.catalogModal.ModalCatalogFragment$onViewCollect$3", f = "ModalCatalogFragment.kt", l = {}, m = "invokeSuspend")
public final class FilterStateCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    // A primitive copy of the emitted value, written once per instance in create and read only in
    // invokeSuspend.
    public boolean enabled;
    public final ModalCatalogFragment fragment;

    public FilterStateCollector(ModalCatalogFragment fragment, kotlin.coroutines.Continuation<? super FilterStateCollector> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.fragment = fragment;
    }

    // Unboxes the value here, so a null or non-Boolean emission throws at this point, before invokeSuspend
    // runs.
    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        FilterStateCollector filterStateCollector = new FilterStateCollector(this.fragment, (kotlin.coroutines.Continuation) continuation);
        filterStateCollector.enabled = ((Boolean) obj).booleanValue();
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) filterStateCollector;
    }

    @Override
    public Object invoke(Object bool, Object continuation) {
        return ((FilterStateCollector) (kotlin.coroutines.Continuation) create(bool, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        boolean enabled = this.enabled;
        // No adapter is involved, so unlike the list collectors this body has no path that throws
        // for a missing adapter.
        this.fragment.applyFilterState(enabled);
        return kotlin.Unit.INSTANCE;
    }
}
