/*
 * Builds one of two objects from a ComponentModule and two upstream providers; the kind fixed at
 * construction picks which. Each get call asks both providers again and returns a new object. That
 * is a CatalogSearchDelegate built from a MainFragment2 and a CatalogStore, or a PlaybackBridge
 * built from a MainRouter and a DiaryService.
 */
package app.catalog2;

import java.util.Objects;

import javax.inject.Provider;

import app.billing.DiaryService;
import component.ComponentModule;
import app.ratings.PlaybackBridge;
import app.ratings.CatalogSearchDelegate;
import app.settings.CatalogStore;
import kotlin.jvm.internal.Intrinsics;

public final class CatalogModuleProvider implements Provider {
    public final int kind;
    public final ComponentModule module;
    /**
     * Must yield a MainFragment2 for kind 0 and a MainRouter otherwise; on a mismatch the cast in
     * get throws ClassCastException.
     */
    public final Provider viewModelProvider;
    /**
     * Must yield a CatalogStore for kind 0 and a DiaryService otherwise.
     */
    public final Provider catalogStoreProvider;

    public CatalogModuleProvider(ComponentModule module, Provider viewModelProvider,
                                 Provider catalogStoreProvider, int kind) {
        this.kind = kind;
        this.module = module;
        this.viewModelProvider = viewModelProvider;
        this.catalogStoreProvider = catalogStoreProvider;
    }

    // Kind 0 builds the state presenter; any other kind reuses the same providers for the diary presenter.
    @Override
    public Object get() {
        switch (kind) {
            case 0: {
                ComponentModule module = this.module;

                MainFragment2 viewModel = (MainFragment2) viewModelProvider.get();
                CatalogStore catalogStore = (CatalogStore) catalogStoreProvider.get();

                // Fails with NullPointerException when the module is null, after both providers
                // have already been called.
                Objects.requireNonNull(module);
                // A null from either provider throws here, with the parameter name in the message.
                Intrinsics.checkNotNullParameter(viewModel, "viewModel");
                Intrinsics.checkNotNullParameter(catalogStore, "catalogStore");

                return new CatalogSearchDelegate(viewModel, catalogStore);
            }
            default: {
                ComponentModule module = this.module;

                MainRouter router = (MainRouter) viewModelProvider.get();
                DiaryService diaryService = (DiaryService) catalogStoreProvider.get();

                Objects.requireNonNull(module);
                Intrinsics.checkNotNullParameter(router, "router");
                Intrinsics.checkNotNullParameter(diaryService, "diaryService");

                return new PlaybackBridge(router, diaryService);
            }
        }
    }
}
