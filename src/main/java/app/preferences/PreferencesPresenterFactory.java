/*
 * Dependency-injection provider that builds a new PreferencesPresenter on each get() call. It
 * pulls one instance from each of its twelve providers, null-checks every result under the
 * presenter's parameter name and passes them to the presenter constructor. Each call asks the
 * providers again, so whether presenters share their parts depends on how those providers are
 * scoped.
 */
package app.preferences;

import androidx.biometric.BiometricManager;

import app.billing.TelegramIconLoader;
import app.billing.RedDotPreferences;
import app.module.ModuleHolder;
import io.prirerix.feelingsdiary.screen.preferences.presenter.BackupDiaryPresenterDelegate;
import app.preferences2.PinLockPreferenceListener;
import app.preferences2.ProductPresenter;
import app.preferences2.SettingsPreferenceListener;
import app.settings.AppUpdateStore;
import app.settings.BillingStore;
import app.settings.PreferenceStore;

import java.util.Objects;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class PreferencesPresenterFactory implements Provider {
    /**
     * Only null-checked in get(); nothing is read from it.
     */
    public final ModuleHolder appModule;
    public final Provider appUpdateStoreProvider;
    public final Provider backupDelegateProvider;
    public final Provider biometricProvider;
    public final Provider billingStoreProvider;
    public final Provider changeDelegateProvider;
    public final Provider clickDelegateProvider;
    public final Provider edDotServiceProvider;
    public final Provider preferencesServiceProvider;
    public final Provider preferencesStoreProvider;
    public final Provider productDelegateProvider;
    public final Provider routerProvider;
    public final Provider viewModelProvider;

    @Override
    public Object get() {
        ModuleHolder moduleHolder = this.appModule;
        // All providers are resolved first, in this fixed order, before any check. A provider that
        // throws stops the build here, and a provider that yields the wrong type fails its cast
        // with ClassCastException.
        PreferencesViewModel preferencesViewModel = (PreferencesViewModel) this.viewModelProvider.get();
        PreferencesRouter preferencesRouter = (PreferencesRouter) this.routerProvider.get();
        SettingsPreferenceListener settingsPreferenceListener = (SettingsPreferenceListener) this.clickDelegateProvider.get();
        PinLockPreferenceListener pinLockPreferenceListener = (PinLockPreferenceListener) this.changeDelegateProvider.get();
        BackupDiaryPresenterDelegate backupDiaryPresenter = (BackupDiaryPresenterDelegate) this.backupDelegateProvider.get();
        ProductPresenter productPresenter = (ProductPresenter) this.productDelegateProvider.get();
        BiometricManager biometricManager = (BiometricManager) this.biometricProvider.get();
        BillingStore billingStore = (BillingStore) this.billingStoreProvider.get();
        PreferenceStore preferenceStore = (PreferenceStore) this.preferencesStoreProvider.get();
        TelegramIconLoader preferencesService = (TelegramIconLoader) this.preferencesServiceProvider.get();
        RedDotPreferences redDotPreferences = (RedDotPreferences) this.edDotServiceProvider.get();
        AppUpdateStore appUpdateStore = (AppUpdateStore) this.appUpdateStoreProvider.get();
        // A null module fails here with NullPointerException before any dependency is checked.
        Objects.requireNonNull(moduleHolder);
        // The names passed are the constructor's parameter names, so a null dependency is reported
        // under the name the presenter uses for it.
        Intrinsics.checkNotNullParameter(preferencesViewModel, "viewModel");
        Intrinsics.checkNotNullParameter(preferencesRouter, "router");
        Intrinsics.checkNotNullParameter(settingsPreferenceListener, "clickPresenterDelegate");
        Intrinsics.checkNotNullParameter(pinLockPreferenceListener, "changePresenterDelegate");
        Intrinsics.checkNotNullParameter(backupDiaryPresenter, "backupPresenterDelegate");
        Intrinsics.checkNotNullParameter(productPresenter, "productPresenterDelegate");
        Intrinsics.checkNotNullParameter(biometricManager, "biometricManager");
        Intrinsics.checkNotNullParameter(billingStore, "billingStore");
        Intrinsics.checkNotNullParameter(preferenceStore, "preferencesStore");
        Intrinsics.checkNotNullParameter(preferencesService, "preferencesService");
        Intrinsics.checkNotNullParameter(redDotPreferences, "edDotService");
        Intrinsics.checkNotNullParameter(appUpdateStore, "appUpdateStore");
        // Arguments follow the PreferencesPresenter constructor by position; changing one side
        // without the other misroutes dependencies, and swapping two of the same type would still
        // compile.
        return new PreferencesPresenter(preferencesViewModel, preferencesRouter, settingsPreferenceListener, pinLockPreferenceListener, backupDiaryPresenter, productPresenter, biometricManager, billingStore, preferenceStore, preferencesService, preferenceStore, redDotPreferences, appUpdateStore);
    }

    /**
     * Only stores the providers; nothing is resolved until get(), so the providers need not be
     * ready when the factory is built.
     */
    public PreferencesPresenterFactory(ModuleHolder moduleHolder, Provider viewModelProvider, Provider routerProvider, Provider clickDelegateProvider, Provider changeDelegateProvider, Provider backupDelegateProvider, Provider productDelegateProvider, Provider biometricProvider, Provider billingStoreProvider, Provider preferencesStoreProvider, Provider preferencesServiceProvider, Provider edDotServiceProvider, Provider appUpdateStoreProvider) {
        this.appModule = moduleHolder;
        this.viewModelProvider = viewModelProvider;
        this.routerProvider = routerProvider;
        this.clickDelegateProvider = clickDelegateProvider;
        this.changeDelegateProvider = changeDelegateProvider;
        this.backupDelegateProvider = backupDelegateProvider;
        this.productDelegateProvider = productDelegateProvider;
        this.biometricProvider = biometricProvider;
        this.billingStoreProvider = billingStoreProvider;
        this.preferencesStoreProvider = preferencesStoreProvider;
        this.preferencesServiceProvider = preferencesServiceProvider;
        this.edDotServiceProvider = edDotServiceProvider;
        this.appUpdateStoreProvider = appUpdateStoreProvider;
    }
}
