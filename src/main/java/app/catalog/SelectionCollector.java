package app.catalog;

import app.catalog3.CatalogAdapter;

import d7.p_2;

import event.CatalogEvent;

import io.prirerix.feelingsdiary.screen.catalogModal.ModalCatalogFragment;

import j3.u_2;

import k3.m2_2;

/**
 * Each emitted event becomes the adapter's selection. Without an adapter, m2_2.h runs, and if it
 * returns, throw null raises NullPointerException; this path never completes normally.
 */
@x6.e_2(c = "io.prirerix.feelingsdiary.screen.catalogModal.ModalCatalogFragment$onViewCollect$4", f = "ModalCatalogFragment.kt", l = {}, m = "invokeSuspend")
public final class SelectionCollector extends x6.h_2 implements p_2 {
    public Object selection;
    public final ModalCatalogFragment fragment;

    public SelectionCollector(ModalCatalogFragment fragment, v6.d_2<? super SelectionCollector> continuation) {
        super(2, (v6.d_2) continuation);
        this.fragment = fragment;
    }

    // Binds the emitted event to a new instance, so each emission keeps its own selection.
    @Override
    public final v6.d_2<t6.k_2> e(Object obj, v6.d_2<?> continuation) {
        SelectionCollector selectionCollector = new SelectionCollector(this.fragment, (v6.d_2) continuation);
        selectionCollector.selection = obj;
        return (v6.d_2<t6.k_2>) (v6.d_2) selectionCollector;
    }

    @Override
    public Object c(Object catalogEvent, Object continuation) {
        return ((SelectionCollector) e(catalogEvent, (v6.d_2) continuation)).g(t6.k_2.a);
    }

    @Override
    public final Object g(Object result) {
        u_2.r(result);
        // A value that is not a CatalogEvent throws ClassCastException here.
        CatalogEvent catalogEvent = (CatalogEvent) this.selection;
        CatalogAdapter catalogAdapter = this.fragment.catalogAdapter;
        if (catalogAdapter != null) {
            catalogAdapter.setSelection(catalogEvent);
            return t6.k_2.a;
        }
        m2_2.h("catalogAdapter");
        throw null;
    }
}
