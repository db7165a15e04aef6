/*
 * Coroutine body that takes each emitted list and installs it as the fragment adapter's headers.
 * invoke first calls create, which makes a new instance holding the emitted value in items. It
 * then runs that instance's invokeSuspend with Unit. The body has no suspension point, so one
 * invokeSuspend call does all the work.
 */
package app.catalog;

import app.catalog3.CatalogAdapter;

import kotlin.jvm.functions.Function2;

import io.prirerix.feelingsdiary.screen.catalogModal.ModalCatalogFragment;

import kotlin.ResultKt;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Each emitted list replaces the adapter's headers. Without an adapter, the lateinit check is called, and if
 * that returns, throw null raises NullPointerException, so this never completes normally.
 */
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "io.prirerix.feelingsdiary.screen.catalogModal.ModalCatalogFragment$onViewCollect$2", f = "ModalCatalogFragment.kt", l = {}, m = "invokeSuspend")
public final class CatalogHeaderCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    // Untyped until invokeSuspend casts it to List. A value of another type fails there with
    // ClassCastException, while a null passes through to setHeaders.
    public Object items;
    public final ModalCatalogFragment fragment;

    public CatalogHeaderCollector(ModalCatalogFragment fragment, kotlin.coroutines.Continuation<? super CatalogHeaderCollector> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.fragment = fragment;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        CatalogHeaderCollector catalogHeaderCollector = new CatalogHeaderCollector(this.fragment, (kotlin.coroutines.Continuation) continuation);
        catalogHeaderCollector.items = obj;
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) catalogHeaderCollector;
    }

    @Override
    public Object invoke(Object list, Object continuation) {
        return ((CatalogHeaderCollector) (kotlin.coroutines.Continuation) create(list, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // invoke passes Unit, which is not a failure, so this only throws when the body is resumed
        // with a failed result.
        ResultKt.throwOnFailure(result);
        List list = (List) this.items;
        CatalogAdapter catalogAdapter = this.fragment.catalogAdapter;
        if (catalogAdapter != null) {
            catalogAdapter.setHeaders(list);
            return kotlin.Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("catalogAdapter");
        throw null;
    }
}
