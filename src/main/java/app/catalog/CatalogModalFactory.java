/*
 * Serves two unrelated objects through one provider class: the constructor that is called fixes
 * kind, and get() switches on it to build either a ModalCatalogPresenter or a
 * SearchFilterPresenterDelegate. Every call to get() asks each of the eight providers for one
 * value, checks each value for null and constructs a new object, so nothing is cached between
 * calls. The slot names fit the catalog case. The search case keeps its own eight dependencies in
 * the same slots and casts them back when it reads them, so kind, owner and the provider order
 * must all come from the same constructor.
 */
package app.catalog;

import app.billing.Navigator;
import app.catalogmodal.CatalogClickDelegate;
import app.catalogmodal.CatalogModalParams;
import app.channels.ContentState;
import app.channels.HistoryState;
import app.channels.ItemListState;
import component.ComponentModule;
import app.channels.TimestampState;
import app.diary.SearchRoute;
import app.diary.SearchScreen;
import app.module.ModuleHolder;
import app.ratings.CatalogSearchDelegate;
import app.settings.CatalogStore;
import app.settings.DiaryFlows;
import app.settings.PreferenceStore;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import screen.search.filter.SearchFilterPresenterDelegate;

// Kind 0 builds the modal catalog presenter, kind 1 the search presenter from the same provider slots.
public final class CatalogModalFactory implements javax.inject.Provider {
    /**
     * Set only by the constructors: 0 when the owner is a ComponentModule and 1 when it is a
     * ModuleHolder; get() treats any value other than 0 as the search case.
     */
    public final int kind;
    /**
     * Held as Object and cast back in get() to the type that matches kind; a mismatch would throw
     * ClassCastException there.
     */
    public final Object owner;
    /**
     * In the search case this slot and the seven below hold, in order, the view model, the router,
     * the search service, the diary store, and the curtain, tags, modal catalog and people
     * channels.
     */
    public final javax.inject.Provider<CatalogModalParams> paramsProvider;
    public final javax.inject.Provider<CatalogModalViewModel> viewModelProvider;
    public final javax.inject.Provider<ModalCatalogRouter> routerProvider;
    public final javax.inject.Provider<TimestampState> channelProvider;
    public final javax.inject.Provider<CatalogStore> storeProvider;
    public final javax.inject.Provider<CatalogClickDelegate> clickDelegateProvider;
    public final javax.inject.Provider<CatalogSearchDelegate> searchDelegateProvider;
    public final javax.inject.Provider<PreferenceStore> preferencesProvider;

    /**
     * Search constructor: the providers must be passed in the order that get() reads them in its
     * default branch, since each one is cast to the type expected at that position.
     */
    public CatalogModalFactory(ModuleHolder ownerIn, javax.inject.Provider paramsProvider, javax.inject.Provider viewModelProvider, javax.inject.Provider routerProvider, javax.inject.Provider channelProvider, javax.inject.Provider storeProvider, javax.inject.Provider clickDelegateProvider, javax.inject.Provider searchDelegateProvider, javax.inject.Provider preferencesProvider) {
        kind = 1;
        owner = ownerIn;
        this.paramsProvider = paramsProvider;
        this.viewModelProvider = viewModelProvider;
        this.routerProvider = routerProvider;
        this.channelProvider = channelProvider;
        this.storeProvider = storeProvider;
        this.clickDelegateProvider = clickDelegateProvider;
        this.searchDelegateProvider = searchDelegateProvider;
        this.preferencesProvider = preferencesProvider;
    }

    /**
     * Catalog constructor: the providers follow the argument order of the ModalCatalogPresenter
     * constructor.
     */
    public CatalogModalFactory(ComponentModule ownerIn, javax.inject.Provider paramsProvider, javax.inject.Provider viewModelProvider, javax.inject.Provider routerProvider, javax.inject.Provider channelProvider, javax.inject.Provider storeProvider, javax.inject.Provider clickDelegateProvider, javax.inject.Provider searchDelegateProvider, javax.inject.Provider preferencesProvider) {
        kind = 0;
        owner = ownerIn;
        this.paramsProvider = paramsProvider;
        this.viewModelProvider = viewModelProvider;
        this.routerProvider = routerProvider;
        this.channelProvider = channelProvider;
        this.storeProvider = storeProvider;
        this.clickDelegateProvider = clickDelegateProvider;
        this.searchDelegateProvider = searchDelegateProvider;
        this.preferencesProvider = preferencesProvider;
    }

    /**
     * Each provider is asked for its value before any check runs, so a provider that throws stops
     * the call before a null check can name the missing value; a null value makes the matching
     * check throw with that argument name.
     */
    @Override
    public Object get() {
        switch (kind) {
            case 0:
                {
                    ComponentModule module = (ComponentModule) owner;
                    CatalogModalParams params = paramsProvider.get();
                    CatalogModalViewModel viewModel = viewModelProvider.get();
                    ModalCatalogRouter router = routerProvider.get();
                    TimestampState channel = channelProvider.get();
                    CatalogStore catalogStore = storeProvider.get();
                    CatalogClickDelegate catalogClickDelegate = clickDelegateProvider.get();
                    CatalogSearchDelegate catalogSearchDelegate = searchDelegateProvider.get();
                    PreferenceStore preferencesStore = preferencesProvider.get();
                    // Only checks that the owner is present; the module takes no further part in
                    // building the presenter.
                    Objects.requireNonNull(module);
                    Intrinsics.checkNotNullParameter(params, "params");
                    Intrinsics.checkNotNullParameter(viewModel, "viewModel");
                    Intrinsics.checkNotNullParameter(router, "router");
                    Intrinsics.checkNotNullParameter(channel, "channel");
                    Intrinsics.checkNotNullParameter(catalogStore, "catalogStore");
                    Intrinsics.checkNotNullParameter(catalogClickDelegate, "catalogClickDelegate");
                    Intrinsics.checkNotNullParameter(catalogSearchDelegate, "catalogSearchDelegate");
                    Intrinsics.checkNotNullParameter(preferencesStore, "preferencesStore");
                    return new ModalCatalogPresenter(params, viewModel, router, channel, catalogStore, catalogClickDelegate, catalogSearchDelegate, preferencesStore);
                }
            // Reached for kind 1, and also for any other non-zero kind.
            default:
                {
                    ModuleHolder module = (ModuleHolder) owner;
                    // Casting through Object lets a slot declared for a catalog type deliver a
                    // search type; a provider of the wrong type fails at these casts, before the
                    // null checks run.
                    SearchScreen viewModel = (SearchScreen) (Object) paramsProvider.get();
                    SearchRoute router = (SearchRoute) (Object) viewModelProvider.get();
                    Navigator searchService = (Navigator) (Object) routerProvider.get();
                    DiaryFlows diaryStore = (DiaryFlows) (Object) channelProvider.get();
                    ContentState curtainChannel = (ContentState) (Object) storeProvider.get();
                    ItemListState tagsChannel = (ItemListState) (Object) clickDelegateProvider.get();
                    TimestampState modalCatalogChannel = (TimestampState) (Object) searchDelegateProvider.get();
                    HistoryState peopleChannel = (HistoryState) (Object) preferencesProvider.get();
                    Objects.requireNonNull(module);
                    Intrinsics.checkNotNullParameter(viewModel, "viewModel");
                    Intrinsics.checkNotNullParameter(router, "router");
                    Intrinsics.checkNotNullParameter(searchService, "searchService");
                    Intrinsics.checkNotNullParameter(diaryStore, "diaryStore");
                    Intrinsics.checkNotNullParameter(curtainChannel, "curtainChannel");
                    Intrinsics.checkNotNullParameter(tagsChannel, "tagsChannel");
                    Intrinsics.checkNotNullParameter(modalCatalogChannel, "modalCatalogChannel");
                    Intrinsics.checkNotNullParameter(peopleChannel, "peopleChannel");
                    // A new delegate is built on every call, just as the presenter is in the other
                    // branch.
                    return new SearchFilterPresenterDelegate(viewModel, router, searchService, diaryStore, curtainChannel, tagsChannel, modalCatalogChannel, peopleChannel);
                }
        }
    }
}
