package app.catalog;

import d7.p_2;

import io.prirerix.feelingsdiary.screen.catalogModal.ModalCatalogFragment;

import j3.u_2;

/**
 * Forwards each emitted flag to applyFilterState; unlike the other collectors, no adapter is
 * required.
 */
@x6.e_2(c = "io.prirerix.feelingsdiary.screen.catalogModal.ModalCatalogFragment$onViewCollect$3", f = "ModalCatalogFragment.kt", l = {}, m = "invokeSuspend")
public final class FilterStateCollector extends x6.h_2 implements p_2 {
    public boolean enabled;
    public final ModalCatalogFragment fragment;

    public FilterStateCollector(ModalCatalogFragment fragment, v6.d_2<? super FilterStateCollector> continuation) {
        super(2, (v6.d_2) continuation);
        this.fragment = fragment;
    }

    // Unboxes the value here, so a null or non-Boolean emission throws at this point, before g
    // runs.
    @Override
    public final v6.d_2<t6.k_2> e(Object obj, v6.d_2<?> continuation) {
        FilterStateCollector filterStateCollector = new FilterStateCollector(this.fragment, (v6.d_2) continuation);
        filterStateCollector.enabled = ((Boolean) obj).booleanValue();
        return (v6.d_2<t6.k_2>) (v6.d_2) filterStateCollector;
    }

    @Override
    public Object c(Object bool, Object continuation) {
        return ((FilterStateCollector) e(bool, (v6.d_2) continuation)).g(t6.k_2.a);
    }

    @Override
    public final Object g(Object result) {
        u_2.r(result);
        boolean enabled = this.enabled;
        this.fragment.applyFilterState(enabled);
        return t6.k_2.a;
    }
}
