/*
 * Keeps the modal catalog screen's state. attach rebuilds CatalogModalParams from the fragment's
 * arguments, then the catalog component built from those params injects the presenter into this
 * view model. Six shared flows carry item lists, catalog events, loading and close signals between
 * the presenter and the fragment, and ListContract reaches them through getters whose names differ
 * from the fields. params and presenter start unset, and createComponent and getPresenter throw
 * until attach has assigned them.
 */
package app.catalog;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.catalog3.CatalogItem;
import app.catalogmodal.CatalogModalParams;
import app.catalogmodal.CatalogSelection;
import app.component.AppComponent;
import app.component.ComponentHolder;
import component.ComponentModule;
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

import dagger.internal.Preconditions;
import kotlin.jvm.internal.Intrinsics;

import ui.contract.ListContract;

public final class CatalogModalViewModel extends ComponentViewModel<Object, ModalCatalogFragment, ModalCatalogPresenter> implements ListContract {
    /**
     * Assigned by the inject call at the end of attach; getPresenter throws until then.
     */
    public ModalCatalogPresenter presenter;
    public CatalogModalParams params;
    /**
     * True exactly when params holds a Multi selection; it is recomputed on each attach.
     */
    public boolean multiSelect;
    /**
     * catalogItems is returned by getFavoriteItems, tagItems by getCategoryGroups, filteredItems
     * by getCategoryItems, searchState by getSelectedEntry and getEvents, loadingState by
     * isLoading, and closeEvent by getSettings.
     */
    public final kotlinx.coroutines.flow.MutableSharedFlow<List<CatalogItem>> catalogItems;
    public final kotlinx.coroutines.flow.MutableSharedFlow<List<CatalogItem.CategoryItem>> tagItems;
    public final kotlinx.coroutines.flow.MutableSharedFlow<List<CatalogItem>> filteredItems;
    public final kotlinx.coroutines.flow.MutableSharedFlow<CatalogEvent> searchState;
    public final kotlinx.coroutines.flow.MutableSharedFlow<Boolean> loadingState;
    public final kotlinx.coroutines.flow.MutableSharedFlow<kotlin.Unit> closeEvent;
    public CatalogModalViewModel() {
        catalogItems = SharedFlowFactoryKt.createSharedFlowDefault(false, 1);
        tagItems = SharedFlowFactoryKt.createSharedFlowDefault(false, 1);
        filteredItems = SharedFlowFactoryKt.createSharedFlow(true);
        searchState = SharedFlowFactoryKt.createSharedFlow(true);
        loadingState = SharedFlowFactoryKt.createSharedFlow(true);
        closeEvent = SharedFlowFactoryKt.createSharedFlow(true);
    }
    /**
     * Throws UninitializedPropertyAccessException naming params when attach has not run, or naming
     * appComponent when the app-wide component holder is empty; the throw null lines after those
     * calls are never reached.
     */
    @Override
    public Object createComponent(final WeakRef fragmentProperty) {
        Intrinsics.checkNotNullParameter(fragmentProperty, "fragmentProperty");
        CatalogModalParams params = this.params;
        if (params != null) {
            final AppComponent instance = ComponentHolder.instance;
            if (instance != null) {
                // Each builder input is checked for null before a new CatalogComponent is made,
                // with the app component checked as its CatalogDependencies; every call builds a
                // fresh component.
                Preconditions.checkBuilderRequirement(this, CatalogModalViewModel.class);
                Preconditions.checkBuilderRequirement(fragmentProperty, WeakRef.class);
                Preconditions.checkBuilderRequirement(params, CatalogModalParams.class);
                Preconditions.checkBuilderRequirement(instance, CatalogDependencies.class);
                return new CatalogComponent(new ComponentModule(5), instance, this, fragmentProperty, params, null);
            }
            Intrinsics.throwUninitializedPropertyAccessException("appComponent");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("params");
        throw null;
    }
    @Override
    public ModalCatalogPresenter getPresenter() {
        ModalCatalogPresenter presenter = this.presenter;
        if (presenter != null) {
            return presenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        throw null;
    }
    /**
     * Reads RECIPIENT and KEY_EXCLUDE_IDS from the arguments; both are required, and if either is
     * missing the not-null checks fail. A missing KEY_MULTIPLY_SELECTION or KEY_ALLOW_UNCHECK
     * reads as false. Example: exclude ids {3, 7} with multiply true and allow-uncheck false give
     * Multi([3, 7], false); with multiply false they give Single([3, 7]).
     */
    @Override
    public void attach(final ModalCatalogFragment fragment) {
        final ModalCatalogFragment modalFragment = fragment;
        Intrinsics.checkNotNullParameter(modalFragment, "fragment");
        final Bundle args = modalFragment.requireArguments();
        String recipient = args.getString("RECIPIENT");
        Intrinsics.checkNotNull(recipient);
        final boolean multiply = args.getBoolean("KEY_MULTIPLY_SELECTION");
        final long[] array = args.getLongArray("KEY_EXCLUDE_IDS");
        Intrinsics.checkNotNull(array);
        // Copies the primitive ids into a boxed list of the same length and order.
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
        // params must be set before super.attach and the component step below, because
        // createComponent throws while it is null.
        this.params = modalParams;
        this.multiSelect = modalParams.selection instanceof CatalogSelection.Multi;
        // Injection into this view model, which sets presenter, runs only after super.attach has
        // taken the fragment.
        super.attach(modalFragment);
        ((CatalogComponent) this.getComponent()).inject(this);
    }
    /**
     * Passes this view model to the shared ListContract helper as the target of the category list.
     */
    @Override // ui.contract.ListContract
    public void showCategories(final List<? extends Category> categories, final List<Long> selectedIds, final boolean multiple) {
        ListContract.Helpers.applyCategories(this, categories, selectedIds, multiple);
    }
    @Override // ui.contract.ListContract
    public kotlinx.coroutines.flow.MutableSharedFlow<List<CatalogItem.CategoryItem>> getCategoryGroups() {
        return this.tagItems;
    }
    @Override // ui.contract.ListContract
    public kotlinx.coroutines.flow.MutableSharedFlow<CatalogEvent> getSelectedEntry() {
        return this.searchState;
    }
    @Override // ui.contract.ListContract
    public kotlinx.coroutines.flow.MutableSharedFlow<List<CatalogItem>> getCategoryItems() {
        return this.filteredItems;
    }
    @Override // ui.contract.ListContract
    public kotlinx.coroutines.flow.MutableSharedFlow<List<CatalogItem>> getFavoriteItems() {
        return this.catalogItems;
    }
    @Override // ui.contract.ListContract
    public kotlinx.coroutines.flow.MutableSharedFlow<kotlin.Unit> getSettings() {
        return this.closeEvent;
    }
    @Override // ui.contract.ListContract
    public kotlinx.coroutines.flow.MutableSharedFlow<Boolean> isLoading() {
        return this.loadingState;
    }
    /**
     * Same hand-off as showCategories, here for the subcategory list with its favorites and
     * expanded flags.
     */
    @Override // ui.contract.ListContract
    public void showFavorites(final List<? extends Subcategory> subcategories, final boolean favorites, final boolean expanded, final List<Long> selectedIds, final boolean multiple) {
        ListContract.Helpers.applyFavorites(this, subcategories, favorites, expanded, selectedIds, multiple);
    }

    /** The catalog events to show (searchState), as the presenter publishes them. */
    public final kotlinx.coroutines.flow.MutableSharedFlow<CatalogEvent> getEvents() {
        return this.searchState;
    }
}
