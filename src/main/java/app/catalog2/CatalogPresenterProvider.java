/*
 * Builds one of two presenter delegates from a ComponentModule and six upstream providers; the
 * kind fixed at construction picks which. Each provider slot carries a different type per kind, so
 * the casts in get hold only when the providers were wired for that kind. Kind 0 reads all six
 * eagerly and builds a CatalogClickDelegate. Other kinds read five eagerly, wrap the third in a
 * Lazy, then build a CatalogProductPresenterDelegate. Each get call returns a new delegate.
 */
package app.catalog2;

import java.util.Objects;

import javax.inject.Provider;

import app.billing.DiaryService;
import app.billing.EmotionCatalog;
import app.channels.ContentState;
import app.channels.SettingsState;
import app.channels.TextResourceState;
import component.ComponentModule;
import app.ratings.CatalogProductPresenterDelegate;
import app.ratings.CatalogClickDelegate;
import app.settings.BillingStore;
import app.settings.PreferenceStore;
import dagger.Lazy;
import dagger.internal.DoubleCheck;
import kotlin.jvm.internal.Intrinsics;

public final class CatalogPresenterProvider implements Provider {
    public final int kind;
    public final ComponentModule module;
    public final Provider viewModelProvider;
    /**
     * Yields a MainRouter for both kinds.
     */
    public final Provider routerProvider;
    /**
     * An EmotionCatalog for kind 0. For other kinds it is only wrapped in a Lazy, and get never
     * calls it directly.
     */
    public final Provider catalogServiceProvider;
    /**
     * A DiaryService for kind 0, a BillingStore otherwise.
     */
    public final Provider diaryServiceProvider;
    /**
     * A PreferenceStore for kind 0, the ContentState curtain channel otherwise.
     */
    public final Provider preferencesStoreProvider;
    /**
     * A SettingsState for kind 0, a TextResourceState otherwise.
     */
    public final Provider mainChannelProvider;

    public CatalogPresenterProvider(ComponentModule module,
                                    Provider viewModelProvider,
                                    Provider routerProvider,
                                    Provider catalogServiceProvider,
                                    Provider diaryServiceProvider,
                                    Provider preferencesStoreProvider,
                                    Provider mainChannelProvider,
                                    int kind) {
        this.kind = kind;
        this.module = module;
        this.viewModelProvider = viewModelProvider;
        this.routerProvider = routerProvider;
        this.catalogServiceProvider = catalogServiceProvider;
        this.diaryServiceProvider = diaryServiceProvider;
        this.preferencesStoreProvider = preferencesStoreProvider;
        this.mainChannelProvider = mainChannelProvider;
    }

    // Kind 0 builds the product presenter; any other kind reuses the same providers for the billing presenter.
    @Override
    public Object get() {
        switch (kind) {
            case 0: {
                ComponentModule module = this.module;

                // The providers are called in field order, so any side effects of their get
                // methods happen in that order.
                MainFragment2 viewModel = (MainFragment2) viewModelProvider.get();
                MainRouter router = (MainRouter) routerProvider.get();
                EmotionCatalog catalog = (EmotionCatalog) catalogServiceProvider.get();
                DiaryService diaryService = (DiaryService) diaryServiceProvider.get();
                PreferenceStore preferencesStore = (PreferenceStore) preferencesStoreProvider.get();
                SettingsState mainChannel = (SettingsState) mainChannelProvider.get();

                // A null module fails here only after all six providers have been called.
                Objects.requireNonNull(module);
                Intrinsics.checkNotNullParameter(viewModel, "viewModel");
                Intrinsics.checkNotNullParameter(router, "router");
                Intrinsics.checkNotNullParameter(catalog, "catalogService");
                Intrinsics.checkNotNullParameter(diaryService, "diaryService");
                Intrinsics.checkNotNullParameter(preferencesStore, "preferencesStore");
                Intrinsics.checkNotNullParameter(mainChannel, "mainChannel");

                return new CatalogClickDelegate(viewModel, router, catalog, diaryService,
                        preferencesStore, mainChannel);
            }
            default: {
                ComponentModule module = this.module;

                MainFragment2 viewModel = (MainFragment2) viewModelProvider.get();
                MainRouter router = (MainRouter) routerProvider.get();
                // DoubleCheck.lazy defers catalogServiceProvider.get until the first Lazy.get and
                // caches that result from then on. Each call to this method makes a new Lazy.
                Lazy billingService = DoubleCheck.lazy(catalogServiceProvider);
                BillingStore billingStore = (BillingStore) diaryServiceProvider.get();
                ContentState curtainChannel = (ContentState) preferencesStoreProvider.get();
                TextResourceState sharedChannel = (TextResourceState) mainChannelProvider.get();

                Objects.requireNonNull(module);
                Intrinsics.checkNotNullParameter(viewModel, "viewModel");
                // The names passed here only label the exception thrown for a null value.
                Intrinsics.checkNotNullParameter(router, "catalogRouter");
                // This checks the Lazy wrapper rather than the service it will later return.
                Intrinsics.checkNotNullParameter(billingService, "billingService");
                Intrinsics.checkNotNullParameter(billingStore, "billingStore");
                Intrinsics.checkNotNullParameter(curtainChannel, "curtainChannel");
                Intrinsics.checkNotNullParameter(sharedChannel, "sharedChannel");

                return new CatalogProductPresenterDelegate(viewModel, router, billingService, billingStore,
                        curtainChannel, sharedChannel);
            }
        }
    }
}
