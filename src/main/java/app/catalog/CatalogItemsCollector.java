package app.catalog;

import app.catalog3.CatalogAdapter;

import d7.p_2;

import io.prirerix.feelingsdiary.screen.catalogModal.ModalCatalogFragment;

import j3.u_2;

import java.util.List;

import k3.m2_2;

/**
 * Each emitted list replaces the adapter's items. If the fragment has no adapter, m2_2.h is called
 * and, should it return, throw null raises NullPointerException, so this never returns normally
 * without an adapter.
 */
@x6.e_2(c = "io.prirerix.feelingsdiary.screen.catalogModal.ModalCatalogFragment$onViewCollect$1", f = "ModalCatalogFragment.kt", l = {}, m = "invokeSuspend")
public final class CatalogItemsCollector extends x6.h_2 implements p_2 {
    public Object items;
    public final ModalCatalogFragment fragment;

    public CatalogItemsCollector(ModalCatalogFragment fragment, v6.d_2<? super CatalogItemsCollector> continuation) {
        super(2, (v6.d_2) continuation);
        this.fragment = fragment;
    }

    // Creates a fresh instance bound to the emitted value, so concurrent emissions never share the
    // items field.
    @Override
    public final v6.d_2<t6.k_2> e(Object obj, v6.d_2<?> continuation) {
        CatalogItemsCollector catalogItemsCollector = new CatalogItemsCollector(this.fragment, (v6.d_2) continuation);
        catalogItemsCollector.items = obj;
        return (v6.d_2<t6.k_2>) (v6.d_2) catalogItemsCollector;
    }

    @Override
    public Object c(Object list, Object continuation) {
        return ((CatalogItemsCollector) e(list, (v6.d_2) continuation)).g(t6.k_2.a);
    }

    @Override
    public final Object g(Object result) {
        u_2.r(result);
        List list = (List) this.items;
        CatalogAdapter catalogAdapter = this.fragment.catalogAdapter;
        if (catalogAdapter != null) {
            catalogAdapter.setItems(list);
            return t6.k_2.a;
        }
        m2_2.h("catalogAdapter");
        throw null;
    }
}
