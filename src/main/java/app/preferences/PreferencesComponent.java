/*
 * Builds the object graph for the preferences screen and injects a PreferencesViewModel from it.
 * The constructor wraps the view model and the WeakRef as fixed instances, turns each
 * PreferencesDependencies method into a provider, and chains module factories so that each takes
 * providers assigned before it, ending with the PreferencesPresenter provider. Every factory
 * result is wrapped in a Dagger DoubleCheck, so each such object is made at most once per
 * component and shared by all its consumers, while the dependency-backed providers ask
 * PreferencesDependencies again on every get. injectMembers then hands the cached presenter and a
 * preference store to the view model.
 */
package app.preferences;

import android.content.Context;

import androidx.biometric.BiometricManager;

import app.billing.AppUpdateService;
import app.billing.BillingService;
import app.billing.DiaryBackup;
import app.billing.RedDotPreferences;
import app.billing.ReminderService;
import app.billing.TelegramIconLoader;
import app.catalog2.ScreenFactory;
import app.channels.ContentState;
import app.main.di.ProviderFactory;
import app.module.ModuleHolder;
import io.prirerix.feelingsdiary.screen.preferences.presenter.BackupDiaryPresenterDelegate;
import app.preferences2.PinLockPreferenceListener;
import app.preferences2.ProductPresenter;
import io.prirerix.feelingsdiary.screen.preferences.presenter.RemindersPresenterDelegate;
import app.preferences2.SettingsPreferenceListener;
import app.settings.AppUpdateStore;
import app.settings.BillingStore;
import app.settings.ReminderStore;
import app.settings.PreferenceStore;
import app.ui.WeakRef;

import java.util.Objects;

public final class PreferencesComponent implements MembersInjector {
    /**
     * Outside services; read lazily by the nested providers and directly by injectMembers.
     */
    public final PreferencesDependencies dependencies;

    /**
     * Cached PreferencesRouter built from the fragment reference; five factories below take it.
     */
    public javax.inject.Provider<PreferencesRouter> settingsProvider;

    /**
     * Unwrapped provider of the BillingStore, read by the product presenter factory and the final
     * presenter factory.
     */
    public javax.inject.Provider<BillingStore> analyticsProvider;

    /**
     * Unwrapped provider of the PreferenceStore; four factories below take it.
     */
    public javax.inject.Provider<PreferenceStore> dispatcherProvider;

    /**
     * Always returns the view model given to the constructor; the product presenter, the coroutine
     * scope, the backup delegate and the final presenter are built from it.
     */
    public javax.inject.Provider<PreferencesViewModel> targetProvider;

    /**
     * Cached ProductPresenter from ScreenFactory, taken by the settings listener and the final
     * presenter.
     */
    public javax.inject.Provider<ProductPresenter> accountProvider;

    /**
     * Cached coroutine scope made from the view model; only the reminders delegate takes it.
     */
    public javax.inject.Provider<kotlinx.coroutines.CoroutineScope> storageProvider;

    public javax.inject.Provider<ContentState> receiptProvider;

    public javax.inject.Provider<ReminderService> widgetProvider;

    public javax.inject.Provider<ReminderStore> lockProvider;

    /**
     * Cached RemindersPresenterDelegate; only the settings listener takes it.
     */
    public javax.inject.Provider<RemindersPresenterDelegate> viewModelProvider;

    public javax.inject.Provider<DiaryBackup> settingsStoreProvider;

    /**
     * Cached BackupDiaryPresenterDelegate, taken by both the settings listener and the final
     * presenter.
     */
    public javax.inject.Provider<BackupDiaryPresenterDelegate> purchaseStateProvider;

    public javax.inject.Provider<BillingService> userProvider;

    public javax.inject.Provider<AppUpdateService> purchaseProvider;

    /**
     * Cached SettingsPreferenceListener, taken only by the final presenter.
     */
    public javax.inject.Provider<SettingsPreferenceListener> communityIconProvider;

    public javax.inject.Provider<Context> contextProvider;

    /**
     * Cached BiometricManager built from the context, taken by the pin-lock listener and the final
     * presenter.
     */
    public javax.inject.Provider<BiometricManager> biometricStateProvider;

    /**
     * Cached PinLockPreferenceListener, taken only by the final presenter.
     */
    public javax.inject.Provider<PinLockPreferenceListener> productStateProvider;

    public javax.inject.Provider<TelegramIconLoader> configProvider;

    public javax.inject.Provider<RedDotPreferences> themeProvider;

    public javax.inject.Provider<AppUpdateStore> billingProvider;

    /**
     * Always returns the WeakRef given to the constructor; only the router factory reads it.
     */
    public javax.inject.Provider<WeakRef<androidx.fragment.app.Fragment>> fragmentProvider;

    /**
     * The graph's root, the cached PreferencesPresenter assigned by injectMembers.
     */
    public javax.inject.Provider<PreferencesPresenter> stateProvider;

    public PreferencesComponent(ModuleHolder moduleHolder,
        PreferencesDependencies preferencesDependencies, PreferencesViewModel target,
        WeakRef fragment, Object marker) {
        javax.inject.Provider factory;
        this.dependencies = preferencesDependencies;
        // A null view model or WeakRef fails here with a NullPointerException before any factory
        // is built.
        Objects.requireNonNull(target, "instance cannot be null");
        this.targetProvider = dagger.internal.InstanceFactory.create(target);
        Objects.requireNonNull(fragment, "instance cannot be null");
        this.fragmentProvider = dagger.internal.InstanceFactory.create(fragment);
        // Scoped factories are wrapped in a double-check provider unless they already are one
        factory = new ServiceFactory(moduleHolder, this.fragmentProvider, 2);
        this.settingsProvider = factory instanceof dagger.internal.DoubleCheck ? factory : dagger.internal.DoubleCheck.provider(factory);
        // These three must be assigned before ScreenFactory below, which receives the fields'
        // current values; a provider not yet assigned would be passed as null.
        this.userProvider = new UserProvider(preferencesDependencies);
        this.analyticsProvider = new AnalyticsProvider(preferencesDependencies);
        this.dispatcherProvider = new DispatcherProvider(preferencesDependencies);
        factory = new ScreenFactory(moduleHolder, this.targetProvider,
            this.userProvider, this.analyticsProvider, this.dispatcherProvider);
        this.accountProvider = factory instanceof dagger.internal.DoubleCheck ? factory : dagger.internal.DoubleCheck.provider(factory);
        // The coroutine scope must exist before the reminders delegate factory below.
        factory = new ServiceFactory(moduleHolder, this.targetProvider, 1);
        this.storageProvider = factory instanceof dagger.internal.DoubleCheck ? factory : dagger.internal.DoubleCheck.provider(factory);
        this.receiptProvider = new AccountProvider(preferencesDependencies);
        this.widgetProvider = new StorageProvider(preferencesDependencies);
        this.lockProvider = new LockProvider(preferencesDependencies);
        // PresenterFactory is likewise reused with last arguments 2, 0 and 1 for the reminders
        // delegate, the backup delegate and the settings listener. Traced: this one takes the
        // scope, router, ContentState, ReminderService and ReminderStore providers, all assigned
        // above.
        factory = new PresenterFactory(moduleHolder, this.storageProvider,
            this.settingsProvider, this.receiptProvider, this.widgetProvider, this.lockProvider,
            2);
        this.viewModelProvider = factory instanceof dagger.internal.DoubleCheck ? factory : dagger.internal.DoubleCheck.provider(factory);
        this.settingsStoreProvider = new SettingsProvider(preferencesDependencies);
        factory = new PresenterFactory(moduleHolder, this.targetProvider,
            this.settingsProvider, this.dispatcherProvider, this.settingsStoreProvider,
            this.receiptProvider, 0);
        this.purchaseStateProvider = factory instanceof dagger.internal.DoubleCheck ? factory : dagger.internal.DoubleCheck.provider(factory);
        this.purchaseProvider = new PurchaseProvider(preferencesDependencies);
        // The settings listener takes the product presenter and both delegates, so it has to come
        // after all three.
        factory = new PresenterFactory(moduleHolder, this.settingsProvider,
            this.accountProvider, this.viewModelProvider, this.purchaseStateProvider,
            this.purchaseProvider, 1);
        this.communityIconProvider = factory instanceof dagger.internal.DoubleCheck ? factory : dagger.internal.DoubleCheck.provider(factory);
        this.contextProvider = new ContextProvider(preferencesDependencies);
        // The context provider is assigned just above because the biometric manager factory
        // receives it here.
        factory = new ServiceFactory(moduleHolder, this.contextProvider, 0);
        this.biometricStateProvider = factory instanceof dagger.internal.DoubleCheck ? factory : dagger.internal.DoubleCheck.provider(factory);
        factory = new ProviderFactory(moduleHolder, this.settingsProvider,
            this.biometricStateProvider, this.dispatcherProvider, null);
        this.productStateProvider = factory instanceof dagger.internal.DoubleCheck ? factory : dagger.internal.DoubleCheck.provider(factory);
        this.configProvider = new ConfigProvider(preferencesDependencies);
        this.themeProvider = new ThemeProvider(preferencesDependencies);
        this.billingProvider = new BillingProvider(preferencesDependencies);
        // Built last because it takes twelve providers, every one assigned above; moving this
        // ahead of any of them would hand it a null provider.
        factory = new PreferencesPresenterFactory(moduleHolder, this.targetProvider, this.settingsProvider,
            this.communityIconProvider, this.productStateProvider, this.purchaseStateProvider,
            this.accountProvider, this.biometricStateProvider, this.analyticsProvider,
            this.dispatcherProvider, this.configProvider, this.themeProvider,
            this.billingProvider);
        this.stateProvider = factory instanceof dagger.internal.DoubleCheck ? factory : dagger.internal.DoubleCheck.provider(factory);
    }

    /**
     * Repeated calls give the same presenter from the cached provider, but ask dependencies for
     * the preference store each time; a null store throws NullPointerException after the presenter
     * field has already been set.
     */
    @Override
    public void injectMembers(PreferencesViewModel instance) {
        instance.presenter = this.stateProvider.get();
        final PreferenceStore preferenceStore = this.dependencies.resources();
        Objects.requireNonNull(preferenceStore, "Cannot return null from a non-@Nullable component method");
        instance.preferencesStore = preferenceStore;
    }

    /**
     * Each nested provider wraps exactly one PreferencesDependencies method, holds no cached
     * value, and turns a null return into a NullPointerException when get is called rather than
     * when the component is built. This one supplies the BillingService only to ScreenFactory.
     */
    public static final class UserProvider implements javax.inject.Provider {
        public final PreferencesDependencies dependencies;

        public UserProvider(PreferencesDependencies preferencesDependencies) {
            this.dependencies = preferencesDependencies;
        }

        @Override
        public Object get() {
            // Because the result is not cached, a dependency that starts returning null fails on
            // the next get, not when the component is built.
            final BillingService billingService = this.dependencies.getDiaryStore();
            Objects.requireNonNull(billingService, "Cannot return null from a non-@Nullable component method");
            return billingService;
        }
    }

    /**
     * Feeds the BillingStore to ScreenFactory and to the final presenter.
     */
    public static final class AnalyticsProvider implements javax.inject.Provider {
        public final PreferencesDependencies dependencies;

        public AnalyticsProvider(PreferencesDependencies preferencesDependencies) {
            this.dependencies = preferencesDependencies;
        }

        @Override
        public Object get() {
            final BillingStore billingStore = this.dependencies.getBillingStore();
            Objects.requireNonNull(billingStore, "Cannot return null from a non-@Nullable component method");
            return billingStore;
        }
    }

    /**
     * Reads the same resources() method that injectMembers calls directly.
     */
    public static final class DispatcherProvider implements javax.inject.Provider {
        public final PreferencesDependencies dependencies;

        public DispatcherProvider(PreferencesDependencies preferencesDependencies) {
            this.dependencies = preferencesDependencies;
        }

        @Override
        public Object get() {
            final PreferenceStore preferenceStore = this.dependencies.resources();
            Objects.requireNonNull(preferenceStore, "Cannot return null from a non-@Nullable component method");
            return preferenceStore;
        }
    }

    /**
     * Its ContentState goes to both the reminders and the backup delegates.
     */
    public static final class AccountProvider implements javax.inject.Provider {
        public final PreferencesDependencies dependencies;

        public AccountProvider(PreferencesDependencies preferencesDependencies) {
            this.dependencies = preferencesDependencies;
        }

        @Override
        public Object get() {
            final ContentState contentState = this.dependencies.getController();
            Objects.requireNonNull(contentState, "Cannot return null from a non-@Nullable component method");
            return contentState;
        }
    }

    /**
     * Its ReminderService goes only to the reminders delegate.
     */
    public static final class StorageProvider implements javax.inject.Provider {
        public final PreferencesDependencies dependencies;

        public StorageProvider(PreferencesDependencies preferencesDependencies) {
            this.dependencies = preferencesDependencies;
        }

        @Override
        public Object get() {
            final ReminderService reminderService = this.dependencies.storageService();
            Objects.requireNonNull(reminderService, "Cannot return null from a non-@Nullable component method");
            return reminderService;
        }
    }

    /**
     * Its ReminderStore goes only to the reminders delegate.
     */
    public static final class LockProvider implements javax.inject.Provider {
        public final PreferencesDependencies dependencies;

        public LockProvider(PreferencesDependencies preferencesDependencies) {
            this.dependencies = preferencesDependencies;
        }

        @Override
        public Object get() {
            final ReminderStore lockService = this.dependencies.lockService();
            Objects.requireNonNull(lockService, "Cannot return null from a non-@Nullable component method");
            return lockService;
        }
    }

    /**
     * Its DiaryBackup goes only to the backup delegate.
     */
    public static final class SettingsProvider implements javax.inject.Provider {
        public final PreferencesDependencies dependencies;

        public SettingsProvider(PreferencesDependencies preferencesDependencies) {
            this.dependencies = preferencesDependencies;
        }

        @Override
        public Object get() {
            final DiaryBackup diaryBackup = this.dependencies.settingsStore();
            Objects.requireNonNull(diaryBackup, "Cannot return null from a non-@Nullable component method");
            return diaryBackup;
        }
    }

    /**
     * Its AppUpdateService goes only to the settings listener.
     */
    public static final class PurchaseProvider implements javax.inject.Provider {
        public final PreferencesDependencies dependencies;

        public PurchaseProvider(PreferencesDependencies preferencesDependencies) {
            this.dependencies = preferencesDependencies;
        }

        @Override
        public Object get() {
            final AppUpdateService appUpdateService = this.dependencies.purchaseService();
            Objects.requireNonNull(appUpdateService, "Cannot return null from a non-@Nullable component method");
            return appUpdateService;
        }
    }

    /**
     * Its Context goes only to ServiceFactory for the biometric manager.
     */
    public static final class ContextProvider implements javax.inject.Provider {
        public final PreferencesDependencies dependencies;

        public ContextProvider(PreferencesDependencies preferencesDependencies) {
            this.dependencies = preferencesDependencies;
        }

        @Override
        public Object get() {
            final Context context = this.dependencies.getContext();
            Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
            return context;
        }
    }

    /**
     * This provider and the two below feed only the final presenter factory.
     */
    public static final class ConfigProvider implements javax.inject.Provider {
        public final PreferencesDependencies dependencies;

        public ConfigProvider(PreferencesDependencies preferencesDependencies) {
            this.dependencies = preferencesDependencies;
        }

        @Override
        public Object get() {
            final TelegramIconLoader telegramIconLoader = this.dependencies.configService();
            Objects.requireNonNull(telegramIconLoader, "Cannot return null from a non-@Nullable component method");
            return telegramIconLoader;
        }
    }

    public static final class ThemeProvider implements javax.inject.Provider {
        public final PreferencesDependencies dependencies;

        public ThemeProvider(PreferencesDependencies preferencesDependencies) {
            this.dependencies = preferencesDependencies;
        }

        @Override
        public Object get() {
            final RedDotPreferences redDotPreferences = this.dependencies.themeService();
            Objects.requireNonNull(redDotPreferences, "Cannot return null from a non-@Nullable component method");
            return redDotPreferences;
        }
    }

    public static final class BillingProvider implements javax.inject.Provider {
        public final PreferencesDependencies dependencies;

        public BillingProvider(PreferencesDependencies preferencesDependencies) {
            this.dependencies = preferencesDependencies;
        }

        @Override
        public Object get() {
            // The AppUpdateStore reaches the presenter through this provider alone.
            final AppUpdateStore appUpdateStore = this.dependencies.getAppUpdateStore();
            Objects.requireNonNull(appUpdateStore, "Cannot return null from a non-@Nullable component method");
            return appUpdateStore;
        }
    }
}
