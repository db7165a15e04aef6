/*
 * Coroutine body that turns each emitted CatalogEvent into the fragment adapter's selection. On
 * each invoke, create builds a separate instance storing the event in selection, and invokeSuspend
 * then runs on it with Unit. Nothing in the body suspends, so the work happens within that one
 * call.
 */
package app.catalog;

import app.catalog3.CatalogAdapter;

import kotlin.jvm.functions.Function2;

import app.events.CatalogEvent;

import io.prirerix.feelingsdiary.screen.catalogModal.ModalCatalogFragment;

import kotlin.ResultKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * Each emitted event becomes the adapter's selection. Without an adapter, the lateinit check runs, and if it
 * returns, throw null raises NullPointerException; this path never completes normally.
 */
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "io.prirerix.feelingsdiary.screen.catalogModal.ModalCatalogFragment$onViewCollect$4", f = "ModalCatalogFragment.kt", l = {}, m = "invokeSuspend")
public final class SelectionCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    // Cast to CatalogEvent in invokeSuspend, so a value of another type fails there with
    // ClassCastException, while null is passed on to setSelection.
    public Object selection;
    public final ModalCatalogFragment fragment;

    public SelectionCollector(ModalCatalogFragment fragment, kotlin.coroutines.Continuation<? super SelectionCollector> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.fragment = fragment;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        SelectionCollector selectionCollector = new SelectionCollector(this.fragment, (kotlin.coroutines.Continuation) continuation);
        selectionCollector.selection = obj;
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) selectionCollector;
    }

    @Override
    public Object invoke(Object catalogEvent, Object continuation) {
        return ((SelectionCollector) (kotlin.coroutines.Continuation) create(catalogEvent, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // invoke supplies Unit, so nothing is rethrown on that path; only a resume with a failed
        // result would throw here.
        ResultKt.throwOnFailure(result);
        CatalogEvent catalogEvent = (CatalogEvent) this.selection;
        CatalogAdapter catalogAdapter = this.fragment.catalogAdapter;
        if (catalogAdapter != null) {
            catalogAdapter.setSelection(catalogEvent);
            return kotlin.Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("catalogAdapter");
        throw null;
    }
}
