package app.catalog;

import app.billing.SearchService;
import app.catalogmodal.CatalogClickDelegate;
import app.catalogmodal.CatalogModalParams;
import app.channels.CurtainChannel;
import app.channels.ModalCatalogChannel;
import app.channels.PeopleChannel;
import app.channels.TagsChannel;
import app.di.ComponentModule;
import app.diary.SearchRouter;
import app.diary.SearchViewModel;
import app.module.ModuleHolder;
import app.ratings.CatalogSearchDelegate;
import app.settings.CatalogStore;
import app.settings.DiaryStore;
import app.settings.PreferenceStore;

import java.util.Objects;

import k3.m2_2;

import screen.search.filter.SearchFilterPresenterDelegate;

// Kind 0 builds the modal catalog presenter, kind 1 the search presenter from the same provider slots.
public final class CatalogModalFactory implements s6.a_2 {
    public final int kind;
    public final Object owner;
    public final s6.a_2<CatalogModalParams> paramsProvider;
    public final s6.a_2<CatalogModalViewModel> viewModelProvider;
    public final s6.a_2<ModalCatalogRouter> routerProvider;
    public final s6.a_2<ModalCatalogChannel> channelProvider;
    public final s6.a_2<CatalogStore> storeProvider;
    public final s6.a_2<CatalogClickDelegate> clickDelegateProvider;
    public final s6.a_2<CatalogSearchDelegate> searchDelegateProvider;
    public final s6.a_2<PreferenceStore> preferencesProvider;

    public CatalogModalFactory(ModuleHolder ownerIn, s6.a_2 paramsProvider, s6.a_2 viewModelProvider, s6.a_2 routerProvider, s6.a_2 channelProvider, s6.a_2 storeProvider, s6.a_2 clickDelegateProvider, s6.a_2 searchDelegateProvider, s6.a_2 preferencesProvider) {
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

    public CatalogModalFactory(ComponentModule ownerIn, s6.a_2 paramsProvider, s6.a_2 viewModelProvider, s6.a_2 routerProvider, s6.a_2 channelProvider, s6.a_2 storeProvider, s6.a_2 clickDelegateProvider, s6.a_2 searchDelegateProvider, s6.a_2 preferencesProvider) {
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

    @Override
    public Object get() {
        switch (kind) {
            case 0:
                {
                    ComponentModule module = (ComponentModule) owner;
                    CatalogModalParams params = paramsProvider.get();
                    CatalogModalViewModel viewModel = viewModelProvider.get();
                    ModalCatalogRouter router = routerProvider.get();
                    ModalCatalogChannel channel = channelProvider.get();
                    CatalogStore catalogStore = storeProvider.get();
                    CatalogClickDelegate catalogClickDelegate = clickDelegateProvider.get();
                    CatalogSearchDelegate catalogSearchDelegate = searchDelegateProvider.get();
                    PreferenceStore preferencesStore = preferencesProvider.get();
                    Objects.requireNonNull(module);
                    m2_2.e(params, "params");
                    m2_2.e(viewModel, "viewModel");
                    m2_2.e(router, "router");
                    m2_2.e(channel, "channel");
                    m2_2.e(catalogStore, "catalogStore");
                    m2_2.e(catalogClickDelegate, "catalogClickDelegate");
                    m2_2.e(catalogSearchDelegate, "catalogSearchDelegate");
                    m2_2.e(preferencesStore, "preferencesStore");
                    return new ModalCatalogPresenter(params, viewModel, router, channel, catalogStore, catalogClickDelegate, catalogSearchDelegate, preferencesStore);
                }
            default:
                {
                    ModuleHolder module = (ModuleHolder) owner;
                    SearchViewModel viewModel = (SearchViewModel) (Object) paramsProvider.get();
                    SearchRouter router = (SearchRouter) (Object) viewModelProvider.get();
                    SearchService searchService = (SearchService) (Object) routerProvider.get();
                    DiaryStore diaryStore = (DiaryStore) (Object) channelProvider.get();
                    CurtainChannel curtainChannel = (CurtainChannel) (Object) storeProvider.get();
                    TagsChannel tagsChannel = (TagsChannel) (Object) clickDelegateProvider.get();
                    ModalCatalogChannel modalCatalogChannel = (ModalCatalogChannel) (Object) searchDelegateProvider.get();
                    PeopleChannel peopleChannel = (PeopleChannel) (Object) preferencesProvider.get();
                    Objects.requireNonNull(module);
                    m2_2.e(viewModel, "viewModel");
                    m2_2.e(router, "router");
                    m2_2.e(searchService, "searchService");
                    m2_2.e(diaryStore, "diaryStore");
                    m2_2.e(curtainChannel, "curtainChannel");
                    m2_2.e(tagsChannel, "tagsChannel");
                    m2_2.e(modalCatalogChannel, "modalCatalogChannel");
                    m2_2.e(peopleChannel, "peopleChannel");
                    return new SearchFilterPresenterDelegate(viewModel, router, searchService, diaryStore, curtainChannel, tagsChannel, modalCatalogChannel, peopleChannel);
                }
        }
    }
}
