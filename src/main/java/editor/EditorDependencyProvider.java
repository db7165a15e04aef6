/*
 * One Provider class serving three factories, chosen by factoryId. Value 0 builds an
 * EmotionsPresenterDelegate, value 1 a PeoplePresenterDelegate, and any other value a
 * CatalogClickDelegate. The five injected providers sit in shared slots, and each branch casts
 * their results to the types it needs. The caller must therefore pass providers in the order the
 * chosen branch expects. Each get() call asks every provider again and builds a new object;
 * nothing is cached.
 */
package editor;

import app.billing.DiaryService;
import app.billing.EmotionCatalog;
import app.catalog.CatalogModalViewModel;
import app.catalog.ModalCatalogRouter;
import app.channels.HistoryState;
import app.channels.TimestampState;
import component.ComponentModule;
import app.editor.presenter.EmotionPresenterDelegate;
import app.editor.presenter.EmotionsPresenterDelegate;
import app.editor.presenter.PeoplePresenterDelegate;
import app.catalogmodal.CatalogModalParams;
import app.catalogmodal.CatalogClickDelegate;
import app.settings.PeopleStore;
import kotlin.jvm.internal.Intrinsics;
import javax.inject.Provider;

import java.util.Objects;

public final class EditorDependencyProvider implements Provider {
    // Selects which of the merged factories get() runs
    public final int factoryId;
    /**
     * Stored as Object and cast back to ComponentModule in each branch. get() only null-checks it
     * and never passes it on.
     */
    public final Object module;
    public final Provider<EditorFragmentComponent> viewModelProvider;
    public final Provider<DiaryRouter> routerProvider;
    public final Provider<DiaryService> diaryServiceProvider;
    public final Provider<EmotionPresenterDelegate> channelProvider;
    public final Provider<TimestampState> storeProvider;

    /**
     * This constructor fixes factoryId at 2, which lands in the default branch and builds a
     * CatalogClickDelegate.
     */
    public EditorDependencyProvider(ComponentModule componentModule, Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5) {
        this.factoryId = 2;
        this.module = componentModule;
        this.viewModelProvider = provider;
        this.routerProvider = provider2;
        this.diaryServiceProvider = provider3;
        this.channelProvider = provider4;
        this.storeProvider = provider5;
    }

    @Override // Provider
    public Object get() {
        switch (this.factoryId) {
            case 0:
                ComponentModule componentModule = (ComponentModule) this.module;
                // All five providers are called before any null check. A null result is therefore
                // reported only after every provider has already run.
                EditorFragmentComponent editorFragmentComponent = this.viewModelProvider.get();
                DiaryRouter router = this.routerProvider.get();
                DiaryService service = this.diaryServiceProvider.get();
                EmotionPresenterDelegate channel = this.channelProvider.get();
                TimestampState store = this.storeProvider.get();
                // A null module throws a plain NullPointerException. A null dependency throws with
                // the constructor parameter name given in the next checks.
                Objects.requireNonNull(componentModule);
                Intrinsics.checkNotNullParameter(editorFragmentComponent, "viewModel");
                Intrinsics.checkNotNullParameter(router, "router");
                Intrinsics.checkNotNullParameter(service, "diaryService");
                Intrinsics.checkNotNullParameter(channel, "emotionDelegate");
                Intrinsics.checkNotNullParameter(store, "modalCatalogChannel");
                return new EmotionsPresenterDelegate(editorFragmentComponent, router, service, channel, store);
            case 1:
                ComponentModule module = (ComponentModule) this.module;
                EditorFragmentComponent viewModel = this.viewModelProvider.get();
                DiaryRouter diaryNavigation = this.routerProvider.get();
                DiaryService diaryService = this.diaryServiceProvider.get();
                // In this branch the emotion-typed slots hold people dependencies. The casts are
                // checked at run time, so a provider of the wrong type fails with
                // ClassCastException when get() runs.
                HistoryState peopleChannel = (HistoryState) (Object) this.channelProvider.get();
                PeopleStore peopleStore = (PeopleStore) (Object) this.storeProvider.get();
                Objects.requireNonNull(module);
                Intrinsics.checkNotNullParameter(viewModel, "viewModel");
                Intrinsics.checkNotNullParameter(diaryNavigation, "router");
                Intrinsics.checkNotNullParameter(diaryService, "diaryService");
                Intrinsics.checkNotNullParameter(peopleChannel, "peopleChannel");
                Intrinsics.checkNotNullParameter(peopleStore, "peopleStore");
                return new PeoplePresenterDelegate(viewModel, diaryNavigation, diaryService, peopleChannel, peopleStore);
            default:
                ComponentModule componentModule2 = (ComponentModule) this.module;
                // In this branch every slot shifts meaning: viewModelProvider yields the params,
                // routerProvider the view model, diaryServiceProvider the router, channelProvider
                // the channel and storeProvider the catalog service.
                CatalogModalParams informationParams = (CatalogModalParams) (Object) this.viewModelProvider.get();
                CatalogModalViewModel viewModel2 = (CatalogModalViewModel) (Object) this.routerProvider.get();
                ModalCatalogRouter modalCatalogRouter = (ModalCatalogRouter) (Object) this.diaryServiceProvider.get();
                TimestampState store2 = (TimestampState) (Object) this.channelProvider.get();
                EmotionCatalog emotionCatalog = (EmotionCatalog) (Object) this.storeProvider.get();
                Objects.requireNonNull(componentModule2);
                Intrinsics.checkNotNullParameter(informationParams, "params");
                Intrinsics.checkNotNullParameter(viewModel2, "viewModel");
                Intrinsics.checkNotNullParameter(modalCatalogRouter, "router");
                Intrinsics.checkNotNullParameter(store2, "channel");
                Intrinsics.checkNotNullParameter(emotionCatalog, "catalogService");
                // The catalog service is passed before the channel, the reverse of the order in
                // which they were read above.
                return new CatalogClickDelegate(informationParams, viewModel2, modalCatalogRouter, emotionCatalog, store2);
        }
    }

    /**
     * factoryId is stored first. Both arms of the test then assign the same fields from the same
     * arguments, so factoryId only affects which branch get() takes.
     */
    public EditorDependencyProvider(ComponentModule componentModule, Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, int factoryId) {
        this.factoryId = factoryId;
        if (factoryId != 1) {
            this.module = componentModule;
            this.viewModelProvider = provider;
            this.routerProvider = provider2;
            this.diaryServiceProvider = provider3;
            this.channelProvider = provider4;
            this.storeProvider = provider5;
            return;
        }
        this.module = componentModule;
        this.viewModelProvider = provider;
        this.routerProvider = provider2;
        this.diaryServiceProvider = provider3;
        this.channelProvider = provider4;
        this.storeProvider = provider5;
    }
}
