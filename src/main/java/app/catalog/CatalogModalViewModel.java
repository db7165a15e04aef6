package app.catalog;

import android.os.Bundle;

import androidx.fragment.app.o_2;

import app.catalog3.CatalogItem;
import app.catalogmodal.CatalogModalParams;
import app.catalogmodal.CatalogSelection;
import app.component.AppComponent;
import app.component.ComponentHolder;
import app.di.ComponentModule;
import app.diary.model.Category;
import app.diary.model.Subcategory;
import app.events.CatalogEvent;
import app.recipient.BasePresenter;
import app.recipient.ComponentViewModel;
import app.ui.WeakRef;

import flow.SharedFlowFactoryKt;

import io.prirerix.feelingsdiary.screen.catalogModal.ModalCatalogFragment;

import java.util.ArrayList;
import java.util.List;

import k3.c0_2;
import k3.m2_2;

import ui.contract.ListContract;

public final class CatalogModalViewModel extends ComponentViewModel implements ListContract {
    public ModalCatalogPresenter presenter;
    public CatalogModalParams params;
    public boolean multiSelect;
    public final o7.c_2<List<CatalogItem>> catalogItems;
    public final o7.c_2<List<CatalogItem.CategoryItem>> tagItems;
    public final o7.c_2<List<CatalogItem>> filteredItems;
    public final o7.c_2<CatalogEvent> searchState;
    public final o7.c_2<Boolean> loadingState;
    public final o7.c_2<t6.k_2> closeEvent;
    public CatalogModalViewModel() {
        catalogItems = SharedFlowFactoryKt.createSharedFlowDefault(false, 1);
        tagItems = SharedFlowFactoryKt.createSharedFlowDefault(false, 1);
        filteredItems = SharedFlowFactoryKt.createSharedFlow(true);
        searchState = SharedFlowFactoryKt.createSharedFlow(true);
        loadingState = SharedFlowFactoryKt.createSharedFlow(true);
        closeEvent = SharedFlowFactoryKt.createSharedFlow(true);
    }
    @Override
    public Object createComponent(final WeakRef fragmentProperty) {
        m2_2.e(fragmentProperty, "fragmentProperty");
        CatalogModalParams params = this.params;
        if (params != null) {
            final AppComponent instance = ComponentHolder.instance;
            if (instance != null) {
                c0_2.c(this, CatalogModalViewModel.class);
                c0_2.c(fragmentProperty, WeakRef.class);
                c0_2.c(params, CatalogModalParams.class);
                c0_2.c(instance, CatalogDependencies.class);
                return new DaggerCatalogComponent(new ComponentModule(5), instance, this, fragmentProperty, params, null);
            }
            m2_2.h("appComponent");
            throw null;
        }
        m2_2.h("params");
        throw null;
    }
    @Override
    public BasePresenter getPresenter() {
        ModalCatalogPresenter presenter = this.presenter;
        if (presenter != null) {
            return presenter;
        }
        m2_2.h("presenter");
        throw null;
    }
    @Override
    public void attach(final o_2 fragment) {
        final o_2 modalFragment = (ModalCatalogFragment) fragment;
        m2_2.e(modalFragment, "fragment");
        final Bundle args = modalFragment.r0();
        String recipient = args.getString("RECIPIENT");
        m2_2.c(recipient);
        final boolean multiply = args.getBoolean("KEY_MULTIPLY_SELECTION");
        final long[] array = args.getLongArray("KEY_EXCLUDE_IDS");
        m2_2.c(array);
        final ArrayList<Long> list = new ArrayList<Long>(array.length);
        for (final long value : array) {
            list.add(value);
        }
        CatalogSelection selection;
        if (multiply) {
            selection = new CatalogSelection.Multi(list, args.getBoolean("KEY_ALLOW_UNCHECK"));
        }
        else {
            selection = new CatalogSelection.Single(list);
        }
        final CatalogModalParams modalParams = new CatalogModalParams(recipient, selection);
        this.params = modalParams;
        this.multiSelect = modalParams.selection instanceof CatalogSelection.Multi;
        super.attach(modalFragment);
        ((CatalogComponent) this.getComponent()).inject(this);
    }
    @Override // ui.contract.ListContract
    public void showCategories(final List<? extends Category> categories, final List<Long> selectedIds, final boolean multiple) {
        ListContract.Helpers.applyCategories(this, categories, selectedIds, multiple);
    }
    @Override // ui.contract.ListContract
    public o7.c_2<List<CatalogItem.CategoryItem>> getCategoryGroups() {
        return this.tagItems;
    }
    @Override // ui.contract.ListContract
    public o7.c_2<CatalogEvent> getSelectedEntry() {
        return this.searchState;
    }
    @Override // ui.contract.ListContract
    public o7.c_2<List<CatalogItem>> getCategoryItems() {
        return this.filteredItems;
    }
    @Override // ui.contract.ListContract
    public o7.c_2<List<CatalogItem>> getFavoriteItems() {
        return this.catalogItems;
    }
    @Override // ui.contract.ListContract
    public o7.c_2<t6.k_2> getSettings() {
        return this.closeEvent;
    }
    @Override // ui.contract.ListContract
    public o7.c_2<Boolean> isLoading() {
        return this.loadingState;
    }
    @Override // ui.contract.ListContract
    public void showFavorites(final List<? extends Subcategory> subcategories, final boolean favorites, final boolean expanded, final List<Long> selectedIds, final boolean multiple) {
        ListContract.Helpers.applyFavorites(this, subcategories, favorites, expanded, selectedIds, multiple);
    }
}
