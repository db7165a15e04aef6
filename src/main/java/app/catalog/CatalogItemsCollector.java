/*
 * Coroutine body that installs each emitted list as the fragment adapter's items. Each invoke goes
 * through create, which builds a fresh instance carrying the value in items, and then calls
 * invokeSuspend on it with Unit. Since nothing in the body suspends, the work finishes within that
 * call and the instance invoke was called on is left untouched.
 */
package app.catalog;

import app.catalog3.CatalogAdapter;

import kotlin.jvm.functions.Function2;

import io.prirerix.feelingsdiary.screen.catalogModal.ModalCatalogFragment;

import kotlin.ResultKt;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Each emitted list replaces the adapter's items. If the fragment has no adapter, the lateinit check is called
 * and, should it return, throw null raises NullPointerException, so this never returns normally
 * without an adapter.
 */
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "io.prirerix.feelingsdiary.screen.catalogModal.ModalCatalogFragment$onViewCollect$1", f = "ModalCatalogFragment.kt", l = {}, m = "invokeSuspend")
public final class CatalogItemsCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    // Cast to List only when invokeSuspend runs, so a mismatched value surfaces there as
    // ClassCastException, while null reaches setItems unchanged.
    public Object items;
    public final ModalCatalogFragment fragment;

    public CatalogItemsCollector(ModalCatalogFragment fragment, kotlin.coroutines.Continuation<? super CatalogItemsCollector> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.fragment = fragment;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        CatalogItemsCollector catalogItemsCollector = new CatalogItemsCollector(this.fragment, (kotlin.coroutines.Continuation) continuation);
        catalogItemsCollector.items = obj;
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) catalogItemsCollector;
    }

    @Override
    public Object invoke(Object list, Object continuation) {
        return ((CatalogItemsCollector) (kotlin.coroutines.Continuation) create(list, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The Unit passed by invoke is never a failure, so this line only matters if the body is
        // resumed with a failed result.
        ResultKt.throwOnFailure(result);
        List list = (List) this.items;
        CatalogAdapter catalogAdapter = this.fragment.catalogAdapter;
        if (catalogAdapter != null) {
            catalogAdapter.setItems(list);
            return kotlin.Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("catalogAdapter");
        throw null;
    }
}
