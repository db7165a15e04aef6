package app.catalog;

import app.catalog3.CatalogAdapter;

import d7.p_2;

import io.prirerix.feelingsdiary.screen.catalogModal.ModalCatalogFragment;

import j3.u_2;

import java.util.List;

import k3.m2_2;

/**
 * Each emitted list replaces the adapter's headers. Without an adapter, m2_2.h is called, and if
 * that returns, throw null raises NullPointerException, so this never completes normally.
 */
@x6.e_2(c = "io.prirerix.feelingsdiary.screen.catalogModal.ModalCatalogFragment$onViewCollect$2", f = "ModalCatalogFragment.kt", l = {}, m = "invokeSuspend")
public final class CatalogHeaderCollector extends x6.h_2 implements p_2 {
    public Object items;
    public final ModalCatalogFragment fragment;

    public CatalogHeaderCollector(ModalCatalogFragment fragment, v6.d_2<? super CatalogHeaderCollector> continuation) {
        super(2, (v6.d_2) continuation);
        this.fragment = fragment;
    }

    // A new instance per emission keeps each list in its own object instead of a shared field.
    @Override
    public final v6.d_2<t6.k_2> e(Object obj, v6.d_2<?> continuation) {
        CatalogHeaderCollector catalogHeaderCollector = new CatalogHeaderCollector(this.fragment, (v6.d_2) continuation);
        catalogHeaderCollector.items = obj;
        return (v6.d_2<t6.k_2>) (v6.d_2) catalogHeaderCollector;
    }

    @Override
    public Object c(Object list, Object continuation) {
        return ((CatalogHeaderCollector) e(list, (v6.d_2) continuation)).g(t6.k_2.a);
    }

    @Override
    public final Object g(Object result) {
        u_2.r(result);
        List list = (List) this.items;
        CatalogAdapter catalogAdapter = this.fragment.catalogAdapter;
        if (catalogAdapter != null) {
            catalogAdapter.setHeaders(list);
            return t6.k_2.a;
        }
        m2_2.h("catalogAdapter");
        throw null;
    }
}
