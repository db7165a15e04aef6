/*
 * Assembles a DiaryService or one of three presenters for the dependency graph from six upstream
 * providers and an owner that is only null-checked. The provider fields are positional slots named
 * after the DiaryService inputs of kind 0; kinds 1 to 3 feed the same six positions with presenter
 * inputs such as a params value, a view model, a router, a channel, a store and a service. The
 * constructor overload fixes kind, and get() casts owner back to the matching type, pulls all six
 * dependencies in slot order, checks them for null and returns a new object.
 */
package app.di;

import android.content.Context;

import java.util.Objects;

import app.billing.DiaryService;
import app.billing.PeopleRepository;
import app.billing.TagsService;
import app.channels.CurrentItemState;
import app.channels.HistoryState;
import app.channels.ItemListState;
import component.ComponentModule;
import app.data.DiaryDatabaseHolder;
import javax.inject.Provider;
import app.model2.Label;
import app.model.NamedBytes;
import app.people.PeopleFragmentDestination;
import app.people.PeoplePresenter;
import app.people.PeopleViewModel;
import app.persons.PersonPresenter;
import app.persons.PersonState;
import app.persons.PersonView;
import app.settings.CatalogStore;
import app.settings.DiaryFlows;
import app.settings.PeopleStore;
import app.settings.PreferenceStore;
import app.settings.TagsStore;
import app.tags.TagsDelegate;
import app.tags.TagsPresenter;
import app.tags.TagsPresenterFactory;
import kotlin.jvm.internal.Intrinsics;
import util.ModuleOptionsA;
import util.ModuleOptionsB;

public final class ViewModelFactory implements Provider {
    /**
     * A ComponentModule for kinds 0, 1 and 3 and a util.Intrinsics for kind 2; get() relies on
     * this pairing for its casts.
     */
    public final Object owner;
    public final int kind;
    public final Provider catalogStoreProvider;
    public final Provider diaryStoreProvider;
    public final Provider peopleStoreProvider;
    public final Provider tagsStoreProvider;
    public final Provider databaseProvider;
    public final Provider preferencesStoreProvider;

    /**
     * Fixes kind 0, a DiaryService; the sibling overloads give 2 for a util.Intrinsics owner, 1
     * with ModuleOptionsA and 3 with ModuleOptionsB.
     */
    public ViewModelFactory(ComponentModule owner, Provider catalogStoreProvider, Provider diaryStoreProvider, Provider peopleStoreProvider, Provider tagsStoreProvider, Provider databaseProvider, Provider preferencesStoreProvider) {
        this.kind = 0;
        this.owner = owner;
        this.catalogStoreProvider = catalogStoreProvider;
        this.diaryStoreProvider = diaryStoreProvider;
        this.peopleStoreProvider = peopleStoreProvider;
        this.tagsStoreProvider = tagsStoreProvider;
        this.databaseProvider = databaseProvider;
        this.preferencesStoreProvider = preferencesStoreProvider;
    }

    public ViewModelFactory(util.Intrinsics owner, Provider catalogStoreProvider, Provider diaryStoreProvider, Provider peopleStoreProvider, Provider tagsStoreProvider, Provider databaseProvider, Provider preferencesStoreProvider) {
        this.kind = 2;
        this.owner = owner;
        this.catalogStoreProvider = catalogStoreProvider;
        this.diaryStoreProvider = diaryStoreProvider;
        this.peopleStoreProvider = peopleStoreProvider;
        this.tagsStoreProvider = tagsStoreProvider;
        this.databaseProvider = databaseProvider;
        this.preferencesStoreProvider = preferencesStoreProvider;
    }

    public ViewModelFactory(ComponentModule owner, Provider catalogStoreProvider, Provider diaryStoreProvider, Provider peopleStoreProvider, Provider tagsStoreProvider, Provider databaseProvider, Provider preferencesStoreProvider, ModuleOptionsA options) {
        this.kind = 1;
        this.owner = owner;
        this.catalogStoreProvider = catalogStoreProvider;
        this.diaryStoreProvider = diaryStoreProvider;
        this.peopleStoreProvider = peopleStoreProvider;
        this.tagsStoreProvider = tagsStoreProvider;
        this.databaseProvider = databaseProvider;
        this.preferencesStoreProvider = preferencesStoreProvider;
    }

    public ViewModelFactory(ComponentModule owner, Provider catalogStoreProvider, Provider diaryStoreProvider, Provider peopleStoreProvider, Provider tagsStoreProvider, Provider databaseProvider, Provider preferencesStoreProvider, ModuleOptionsB options) {
        this.kind = 3;
        this.owner = owner;
        this.catalogStoreProvider = catalogStoreProvider;
        this.diaryStoreProvider = diaryStoreProvider;
        this.peopleStoreProvider = peopleStoreProvider;
        this.tagsStoreProvider = tagsStoreProvider;
        this.databaseProvider = databaseProvider;
        this.preferencesStoreProvider = preferencesStoreProvider;
    }

    @Override
    public Object get() {
        return switch (kind) {
            case 0 -> {
                ComponentModule module = (ComponentModule) owner;
                // Kind 0 slot order: CatalogStore, DiaryFlows, PeopleStore, TagsStore,
                // DiaryDatabaseHolder, PreferenceStore; DiaryDatabaseHolder is the type
                // StoreAndViewModelFactory kind 1 builds.
                CatalogStore catalogStore = (CatalogStore) catalogStoreProvider.get();
                DiaryFlows diaryStore = (DiaryFlows) diaryStoreProvider.get();
                PeopleStore peopleStore = (PeopleStore) peopleStoreProvider.get();
                TagsStore tagsStore = (TagsStore) tagsStoreProvider.get();
                DiaryDatabaseHolder databaseHolder = (DiaryDatabaseHolder) databaseProvider.get();
                PreferenceStore preferencesStore = (PreferenceStore) preferencesStoreProvider.get();
                // All six providers have run before owner is checked, so a null owner throws only
                // after its dependencies were created.
                Objects.requireNonNull(module);
                Intrinsics.checkNotNullParameter(catalogStore, "catalogStore");
                Intrinsics.checkNotNullParameter(diaryStore, "diaryStore");
                Intrinsics.checkNotNullParameter(peopleStore, "peopleStore");
                Intrinsics.checkNotNullParameter(tagsStore, "tagsStore");
                Intrinsics.checkNotNullParameter(databaseHolder, "databaseProvider");
                Intrinsics.checkNotNullParameter(preferencesStore, "preferencesStore");
                yield new DiaryService(catalogStore, diaryStore, peopleStore, tagsStore, databaseHolder, preferencesStore);
            }
            case 1 -> {
                ComponentModule module = (ComponentModule) owner;
                // Kind 1 reuses the slots for a PeoplePresenter: Label, PeopleViewModel,
                // PeopleFragmentDestination, HistoryState, PeopleRepository, then PeopleStore.
                // PeopleFragmentDestination is built by StoreAndViewModelFactory kind 9,
                // HistoryState by ModuleFactory kind 3 and PeopleRepository by ServiceFactory kind
                // 0.
                Label params = (Label) catalogStoreProvider.get();
                PeopleViewModel viewModel = (PeopleViewModel) diaryStoreProvider.get();
                PeopleFragmentDestination router = (PeopleFragmentDestination) peopleStoreProvider.get();
                HistoryState peopleChannel = (HistoryState) tagsStoreProvider.get();
                PeopleRepository peopleService = (PeopleRepository) databaseProvider.get();
                PeopleStore peopleStore = (PeopleStore) preferencesStoreProvider.get();
                Objects.requireNonNull(module);
                Intrinsics.checkNotNullParameter(params, "params");
                Intrinsics.checkNotNullParameter(viewModel, "viewModel");
                Intrinsics.checkNotNullParameter(router, "router");
                Intrinsics.checkNotNullParameter(peopleChannel, "peopleChannel");
                Intrinsics.checkNotNullParameter(peopleService, "peopleService");
                Intrinsics.checkNotNullParameter(peopleStore, "peopleStore");
                yield new PeoplePresenter(params, viewModel, router, peopleChannel, peopleService, peopleStore);
            }
            case 2 -> {
                // Kind 2 is the only branch that casts owner to util.Intrinsics, matching the
                // overload that sets kind 2.
                util.Intrinsics module = (util.Intrinsics) owner;
                // Kind 2 expects PersonState, PersonView, CurrentItemState, PeopleStore,
                // PeopleRepository and finally a Context in the slot named
                // preferencesStoreProvider. PersonView comes from StoreAndViewModelFactory kind 10
                // and CurrentItemState from ModuleFactory kind 4.
                PersonState viewModel = (PersonState) catalogStoreProvider.get();
                PersonView router = (PersonView) diaryStoreProvider.get();
                CurrentItemState personChannel = (CurrentItemState) peopleStoreProvider.get();
                PeopleStore peopleStore = (PeopleStore) tagsStoreProvider.get();
                PeopleRepository peopleService = (PeopleRepository) databaseProvider.get();
                Context context = (Context) preferencesStoreProvider.get();
                Objects.requireNonNull(module);
                Intrinsics.checkNotNullParameter(viewModel, "viewModel");
                Intrinsics.checkNotNullParameter(router, "router");
                Intrinsics.checkNotNullParameter(personChannel, "personChannel");
                Intrinsics.checkNotNullParameter(peopleStore, "peopleStore");
                Intrinsics.checkNotNullParameter(peopleService, "peopleService");
                Intrinsics.checkNotNullParameter(context, "context");
                yield new PersonPresenter(viewModel, router, personChannel, peopleStore, peopleService, context);
            }
            default -> {
                ComponentModule module = (ComponentModule) owner;
                // Reached only for kind 3, the fallback expects NamedBytes, TagsDelegate,
                // TagsPresenterFactory, ItemListState, TagsStore and TagsService;
                // TagsPresenterFactory is built by StoreAndViewModelFactory kind 13 and
                // ItemListState by ModuleFactory kind 5.
                NamedBytes params = (NamedBytes) catalogStoreProvider.get();
                TagsDelegate viewModel = (TagsDelegate) diaryStoreProvider.get();
                TagsPresenterFactory router = (TagsPresenterFactory) peopleStoreProvider.get();
                ItemListState tagsChannel = (ItemListState) tagsStoreProvider.get();
                TagsStore tagsStore = (TagsStore) databaseProvider.get();
                TagsService tagsService = (TagsService) preferencesStoreProvider.get();
                Objects.requireNonNull(module);
                Intrinsics.checkNotNullParameter(params, "params");
                Intrinsics.checkNotNullParameter(viewModel, "viewModel");
                Intrinsics.checkNotNullParameter(router, "router");
                Intrinsics.checkNotNullParameter(tagsChannel, "tagsChannel");
                Intrinsics.checkNotNullParameter(tagsStore, "tagsStore");
                Intrinsics.checkNotNullParameter(tagsService, "tagsService");
                yield new TagsPresenter(params, viewModel, router, tagsChannel, tagsStore, tagsService);
            }
        };
    }
}
