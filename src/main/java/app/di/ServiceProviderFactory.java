/*
 * Builds one of three larger services for the dependency graph from five upstream providers plus
 * an owner that is only null-checked. The five provider fields act as ordered slots: their names
 * match kind 0, while kinds 1 and 2 put different types in the same positions. get() reads all
 * five providers in slot order, runs the null checks and constructs a fresh object on each call,
 * caching nothing here.
 */
package app.di;

import android.content.Context;

import java.util.Objects;

import app.billing.AppUpdateService;
import app.billing.BillingService;
import app.billing.EmotionCatalog;
import app.channels.SettingsState;
import app.channels.TextResourceState;
import component.ComponentModule;
import app.data.DiaryDatabaseHolder;
import javax.inject.Provider;
import app.settings.AppStore;
import app.settings.AppUpdateStore;
import app.settings.BillingStore;
import app.settings.CatalogStore;
import app.settings.PreferenceStore;
import kotlin.jvm.internal.Intrinsics;

public final class ServiceProviderFactory implements Provider {
    public final ComponentModule owner;
    public final int kind;
    public final Provider contextProvider;
    public final Provider appStoreProvider;
    public final Provider preferencesProvider;
    public final Provider appUpdateStoreProvider;
    public final Provider mainChannelProvider;

    public ServiceProviderFactory(ComponentModule owner, Provider contextProvider, Provider appStoreProvider, Provider preferencesProvider, Provider appUpdateStoreProvider, Provider mainChannelProvider, int kind) {
        this.kind = kind;
        // Each branch stores the same six references; kind is read only in get().
        switch (kind) {
            case 1 -> {
                this.owner = owner;
                this.contextProvider = contextProvider;
                this.appStoreProvider = appStoreProvider;
                this.preferencesProvider = preferencesProvider;
                this.appUpdateStoreProvider = appUpdateStoreProvider;
                this.mainChannelProvider = mainChannelProvider;
            }
            case 2 -> {
                this.owner = owner;
                this.contextProvider = contextProvider;
                this.appStoreProvider = appStoreProvider;
                this.preferencesProvider = preferencesProvider;
                this.appUpdateStoreProvider = appUpdateStoreProvider;
                this.mainChannelProvider = mainChannelProvider;
            }
            default -> {
                this.owner = owner;
                this.contextProvider = contextProvider;
                this.appStoreProvider = appStoreProvider;
                this.preferencesProvider = preferencesProvider;
                this.appUpdateStoreProvider = appUpdateStoreProvider;
                this.mainChannelProvider = mainChannelProvider;
            }
        }
    }

    @Override
    public Object get() {
        // Kind 0 builds an AppUpdateService and kind 1 a BillingService. Kind 2 and any other
        // value build an EmotionCatalog.
        return switch (kind) {
            case 0 -> {
                ComponentModule owner = this.owner;
                // Kind 0 expects, in slot order, Context, AppStore, PreferenceStore,
                // AppUpdateStore and SettingsState. StoreAndViewModelFactory kind 2 builds
                // AppStore and ModuleFactory kind 2 builds SettingsState.
                Context context = (Context) contextProvider.get();
                AppStore appStore = (AppStore) appStoreProvider.get();
                PreferenceStore preferences = (PreferenceStore) preferencesProvider.get();
                AppUpdateStore appUpdateStore = (AppUpdateStore) appUpdateStoreProvider.get();
                SettingsState mainChannel = (SettingsState) mainChannelProvider.get();
                // Every provider has already been called at this point, so a null owner surfaces
                // only after all five dependencies exist.
                Objects.requireNonNull(owner);
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(appStore, "appStore");
                Intrinsics.checkNotNullParameter(preferences, "preferences");
                Intrinsics.checkNotNullParameter(appUpdateStore, "appUpdateStore");
                Intrinsics.checkNotNullParameter(mainChannel, "mainChannel");
                yield new AppUpdateService(context, appStore, preferences, appUpdateStore, mainChannel);
            }
            case 1 -> {
                ComponentModule owner = this.owner;
                Context context = (Context) contextProvider.get();
                // Kind 1 swaps the second and third slots relative to kind 0: appStoreProvider
                // must yield a PreferenceStore and preferencesProvider an AppStore. Wiring the
                // same providers as for kind 0 would throw ClassCastException here.
                PreferenceStore preferences = (PreferenceStore) appStoreProvider.get();
                AppStore appStore = (AppStore) preferencesProvider.get();
                BillingStore billingStore = (BillingStore) appUpdateStoreProvider.get();
                // The fifth slot changes type to TextResourceState, which StoreAndViewModelFactory
                // kind 0 builds from an AppStore.
                TextResourceState sharedChannel = (TextResourceState) mainChannelProvider.get();
                Objects.requireNonNull(owner);
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(preferences, "preferences");
                Intrinsics.checkNotNullParameter(appStore, "appStore");
                Intrinsics.checkNotNullParameter(billingStore, "billingStore");
                Intrinsics.checkNotNullParameter(sharedChannel, "sharedChannel");
                yield new BillingService(context, preferences, appStore, billingStore, sharedChannel);
            }
            default -> {
                ComponentModule owner = this.owner;
                // The fallback branch, reached for kind 2 or any value other than 0 and 1, shifts
                // every slot: AppStore, CatalogStore, BillingStore, DiaryDatabaseHolder, then
                // PreferenceStore.
                AppStore appStore = (AppStore) contextProvider.get();
                CatalogStore catalogStore = (CatalogStore) appStoreProvider.get();
                BillingStore billingStore = (BillingStore) preferencesProvider.get();
                DiaryDatabaseHolder databaseHolder = (DiaryDatabaseHolder) appUpdateStoreProvider.get();
                PreferenceStore preferences = (PreferenceStore) mainChannelProvider.get();
                Objects.requireNonNull(owner);
                Intrinsics.checkNotNullParameter(appStore, "appStore");
                Intrinsics.checkNotNullParameter(catalogStore, "catalogStore");
                Intrinsics.checkNotNullParameter(billingStore, "billingStore");
                // The failure message names the DiaryDatabaseHolder "databaseProvider".
                Intrinsics.checkNotNullParameter(databaseHolder, "databaseProvider");
                Intrinsics.checkNotNullParameter(preferences, "preferences");
                yield new EmotionCatalog(appStore, catalogStore, billingStore, databaseHolder, preferences);
            }
        };
    }
}
