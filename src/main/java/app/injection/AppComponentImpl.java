/*
 * Assembles the objects RootActivity needs from an app-wide AppComponent, a weak activity
 * reference and a coroutine scope. The constructor builds one provider per dependency in a fixed
 * order: activity and router first, then the lock manager, the restore delegate and finally the
 * app-event delegate, and each later factory takes providers made earlier. Values from the
 * component pass through one-field provider classes that call the matching component method on
 * every get() and reject null. inject(RootActivity) then pulls five objects; the
 * DoubleCheck-wrapped ones are built on the first call and reused after.
 */
package app.injection;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import app.billing.AppUpdateService;
import app.billing.BillingService;
import app.billing.DiaryBackup;
import app.billing.DiaryService;
import app.billing.EmotionCatalog;
import app.billing.PeopleRepository;
import app.billing.TelegramIconLoader;
import app.billing.RedDotPreferences;
import app.billing.ReminderService;
import app.billing.TagsService;
import app.billing.WindowInsetsHolder;
import app.channels.ContentState;
import app.channels.TextResourceState;
import app.data.DiaryDatabaseHolder;
import app.delegate.AppEventDelegate;
import app.delegate.AppLockManager;
import app.delegate.RestoreBackupDelegate;
import app.di.StoreAndViewModelFactory;
import app.main.di.ProviderFactory;
import app.settings.AppStore;
import app.settings.BillingStore;
import app.settings.PreferenceStore;
import app.ui.WeakRef;

import io.prirerix.feelingsdiary.screen.root.RootActivity;

import java.util.Objects;

import util.Intrinsics;
import util.ModuleOptionsC;

import kotlinx.coroutines.CoroutineScope;

/**
 * Builds the root object graph from an AppComponent plus the activity and scope given at
 * construction. Values that come from the component are read through one small provider class
 * each. Only the router and the three objects built by factories here are wrapped in DoubleCheck.
 */
public final class AppComponentImpl implements RootComponent {
    /**
     * The app-wide component that every provider class below reads from; set once in the
     * constructor.
     */
    public final AppComponent component;
    /**
     * Not cached: each get() calls component.getContext() again.
     */
    public javax.inject.Provider<Context> contextProvider;
    /**
     * Always returns the one WeakRef passed to the constructor.
     */
    public javax.inject.Provider<WeakRef<FragmentActivity>> activityProvider;
    /**
     * Holds the DoubleCheck-wrapped router, so every get() after the first returns the same
     * object.
     */
    public javax.inject.Provider<NavChildFragmentsProvider> routerProvider;
    public javax.inject.Provider<PreferenceStore> preferencesStoreProvider;
    /**
     * DoubleCheck-wrapped; inject() hands its single instance to the activity as unlockDelegate.
     */
    public javax.inject.Provider<AppLockManager> appLockManagerProvider;
    /**
     * Returns the scope given to the constructor; both the restore and the app-event delegates
     * receive it.
     */
    public javax.inject.Provider<CoroutineScope> scopeProvider;
    public javax.inject.Provider<ContentState> curtainChannelProvider;
    public javax.inject.Provider<EmotionCatalog> catalogServiceProvider;
    public javax.inject.Provider<PeopleRepository> peopleServiceProvider;
    public javax.inject.Provider<TagsService> tagsServiceProvider;
    public javax.inject.Provider<DiaryService> diaryServiceProvider;
    public javax.inject.Provider<DiaryBackup> backupServiceProvider;
    public javax.inject.Provider<DiaryDatabaseHolder> databaseProviderProvider;
    /**
     * DoubleCheck-wrapped, so this component builds at most one RestoreBackupDelegate.
     */
    public javax.inject.Provider<RestoreBackupDelegate> restoreBackupDelegateProvider;
    public javax.inject.Provider<AppUpdateService> appUpdateServiceProvider;
    public javax.inject.Provider<ReminderService> remindersServiceProvider;
    public javax.inject.Provider<BillingService> billingServiceProvider;
    public javax.inject.Provider<RedDotPreferences> redDotServiceProvider;
    public javax.inject.Provider<AppStore> appStoreProvider;
    public javax.inject.Provider<TextResourceState> sharedChannelProvider;
    public javax.inject.Provider<BillingStore> billingStoreProvider;
    public javax.inject.Provider<TelegramIconLoader> preferencesServiceProvider;
    public javax.inject.Provider<WindowInsetsHolder> windowServiceProvider;
    /**
     * DoubleCheck-wrapped, so this component builds at most one AppEventDelegate; its factory
     * takes fifteen providers.
     */
    public javax.inject.Provider<AppEventDelegate> appEventDelegateProvider;

    public AppComponentImpl(Intrinsics module, AppComponent component, CoroutineScope scope, WeakRef activity, AppComponentBuilder builder) {
        this.component = component;
        this.contextProvider = new ContextProvider(component);
        // A null activity stops construction here with NullPointerException; only contextProvider
        // is set by then.
        Objects.requireNonNull(activity, "instance cannot be null");
        // InstanceFactory already returns a single instance, which is why this provider is not
        // wrapped in DoubleCheck.
        javax.inject.Provider activityFactory = dagger.internal.InstanceFactory.create(activity);
        this.activityProvider = activityFactory;
        javax.inject.Provider router = new StoreAndViewModelFactory(module, (javax.inject.Provider) activityFactory, (ModuleOptionsC) null);
        // Wrapping only when it is not already a DoubleCheck means a provider is never wrapped twice.
        // The app lock manager, restore delegate and event delegate follow the same rule below.
        if (!(router instanceof dagger.internal.DoubleCheck)) {
            router = dagger.internal.DoubleCheck.provider(router);
        }
        this.routerProvider = router;
        // Plain provider, not wrapped, so each get() asks the component again. The same object
        // goes to the lock-manager factory now and, read back through the field, to the app-event
        // factory later.
        PreferencesStoreProvider preferencesStore = new PreferencesStoreProvider(component);
        this.preferencesStoreProvider = preferencesStore;
        javax.inject.Provider<Context> context = this.contextProvider;
        // Receives the wrapped router, so the app lock manager and the restore delegate share the
        // same DoubleCheck instance.
        javax.inject.Provider appLockManager = new ProviderFactory(module, context, router, preferencesStore);
        // DoubleCheck.provider does not call get(), so no lock manager exists until inject() asks
        // for one.
        this.appLockManagerProvider = !(appLockManager instanceof dagger.internal.DoubleCheck) ? dagger.internal.DoubleCheck.provider(appLockManager) : appLockManager;
        // A null scope fails here, after the router and lock-manager providers exist; neither has
        // built anything yet, because nothing has called get().
        Objects.requireNonNull(scope, "instance cannot be null");
        javax.inject.Provider scopeFactory = dagger.internal.InstanceFactory.create(scope);
        this.scopeProvider = scopeFactory;
        // These seven component-backed providers are handed to the restore-delegate factory below
        // and kept in fields, so the app-event factory can reuse four of them.
        CurtainChannelProvider curtainChannel = new CurtainChannelProvider(component);
        this.curtainChannelProvider = curtainChannel;
        CatalogServiceProvider catalogService = new CatalogServiceProvider(component);
        this.catalogServiceProvider = catalogService;
        PeopleServiceProvider peopleService = new PeopleServiceProvider(component);
        this.peopleServiceProvider = peopleService;
        TagsServiceProvider tagsService = new TagsServiceProvider(component);
        this.tagsServiceProvider = tagsService;
        DiaryServiceProvider diaryService = new DiaryServiceProvider(component);
        this.diaryServiceProvider = diaryService;
        BackupServiceProvider backupService = new BackupServiceProvider(component);
        this.backupServiceProvider = backupService;
        LocalDatabaseProvider localDatabase = new LocalDatabaseProvider(component);
        this.databaseProviderProvider = localDatabase;
        // These reads must come after the context and router fields are set; reading them earlier
        // would pass null into the factory.
        javax.inject.Provider<Context> context1 = this.contextProvider;
        javax.inject.Provider<NavChildFragmentsProvider> router1 = this.routerProvider;
        // Arguments are positional and must follow DiaryServicesFactory's constructor: context,
        // router, scope, curtain channel, catalog, people, tags, diary, backup, database.
        javax.inject.Provider restoreBackupDelegate = new DiaryServicesFactory(module, context1, router1, scopeFactory, curtainChannel, catalogService, peopleService, tagsService, diaryService, backupService, localDatabase);
        this.restoreBackupDelegateProvider = !(restoreBackupDelegate instanceof dagger.internal.DoubleCheck) ? dagger.internal.DoubleCheck.provider(restoreBackupDelegate) : restoreBackupDelegate;
        // The four providers made next reach AppEventDelegate only through dagger.Lazy, so their
        // component methods run on first use, not while the delegate is built.
        AppUpdateServiceProvider appUpdateService = new AppUpdateServiceProvider(component);
        this.appUpdateServiceProvider = appUpdateService;
        RemindersServiceProvider remindersService = new RemindersServiceProvider(component);
        this.remindersServiceProvider = remindersService;
        BillingServiceProvider billingService = new BillingServiceProvider(component);
        this.billingServiceProvider = billingService;
        RedDotServiceProvider redDotService = new RedDotServiceProvider(component);
        this.redDotServiceProvider = redDotService;
        // The remaining component-backed providers are fetched eagerly when the app-event factory
        // runs.
        AppStoreProvider appStore = new AppStoreProvider(component);
        this.appStoreProvider = appStore;
        SharedChannelProvider sharedChannel = new SharedChannelProvider(component);
        this.sharedChannelProvider = sharedChannel;
        BillingStoreProvider billingStore = new BillingStoreProvider(component);
        this.billingStoreProvider = billingStore;
        PreferencesServiceProvider preferencesService = new PreferencesServiceProvider(component);
        this.preferencesServiceProvider = preferencesService;
        WindowServiceProvider windowService = new WindowServiceProvider(component);
        this.windowServiceProvider = windowService;
        // Tags, catalog, diary and people are the same provider objects the restore factory got,
        // and preferences is the one the lock-manager factory got; these fields must already be
        // set.
        javax.inject.Provider<CoroutineScope> scope1 = this.scopeProvider;
        javax.inject.Provider<TagsService> tags = this.tagsServiceProvider;
        javax.inject.Provider<EmotionCatalog> catalog = this.catalogServiceProvider;
        javax.inject.Provider<DiaryService> diary = this.diaryServiceProvider;
        javax.inject.Provider<PeopleRepository> people = this.peopleServiceProvider;
        javax.inject.Provider<PreferenceStore> preferences = this.preferencesStoreProvider;
        // Positional: the fifteen providers must stay in the order of AppServicesFactory's
        // constructor.
        AppServicesFactory appServices = new AppServicesFactory(module, scope1, appUpdateService, remindersService, billingService, redDotService, tags, catalog, diary, people, appStore, sharedChannel, billingStore, preferencesService, preferences, windowService);
        // AppServicesFactory is never a DoubleCheck, so this test is always false and the factory
        // is always wrapped.
        this.appEventDelegateProvider = (Object) appServices instanceof dagger.internal.DoubleCheck ? appServices : dagger.internal.DoubleCheck.provider(appServices);
    }

    /** The factory of this component, under the name the activity builds it by. */
    public static AppComponentBuilder factory() {
        return new AppComponentBuilder();
    }

    /**
     * Sets the activity's delegates: the lock (AppLockManager), the router (the nav host's
     * NavChildFragmentsProvider), the restore and app-event delegates and the window service.
     */
    @Override
    public void inject(RootActivity activity) {
        // The first inject() builds the lock manager, router and both delegates; a later inject()
        // on this component gets the same four objects again.
        activity.unlockDelegate = this.appLockManagerProvider.get();
        activity.router = this.routerProvider.get();
        activity.restoreBackupDelegate = this.restoreBackupDelegateProvider.get();
        activity.appEventDelegate = this.appEventDelegateProvider.get();
        // Not wrapped, so each inject() calls component.windowService() anew.
        activity.windowService = this.windowServiceProvider.get();
    }

    /**
     * Passed to the app-event factory as a dagger.Lazy, so remindersService() is called only when
     * the delegate first uses that Lazy.
     */
    public static final class RemindersServiceProvider implements javax.inject.Provider {
        public final AppComponent component;

        public RemindersServiceProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public Object get() {
            ReminderService remindersService = this.component.remindersService();
            // A null from the component throws NullPointerException with this message before it
            // can reach a delegate; every provider class here does the same.
            Objects.requireNonNull(remindersService, "Cannot return null from a non-@Nullable component method");
            return remindersService;
        }
    }

    /**
     * Used only by the restore-delegate factory, whose DoubleCheck lets it run once, so
     * databaseProvider() is called once per component on that path.
     */
    public static final class LocalDatabaseProvider implements javax.inject.Provider {
        public final AppComponent component;

        public LocalDatabaseProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public Object get() {
            DiaryDatabaseHolder localDatabase = this.component.databaseProvider();
            Objects.requireNonNull(localDatabase, "Cannot return null from a non-@Nullable component method");
            return localDatabase;
        }
    }

    /**
     * Reaches AppEventDelegate only as a dagger.Lazy; redDotService() runs at most once through
     * that Lazy.
     */
    public static final class RedDotServiceProvider implements javax.inject.Provider {
        public final AppComponent component;

        public RedDotServiceProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public Object get() {
            RedDotPreferences redDotService = this.component.redDotService();
            Objects.requireNonNull(redDotService, "Cannot return null from a non-@Nullable component method");
            return redDotService;
        }
    }

    /**
     * Shared by both delegate factories, each wrapped once, so catalogService() is called twice
     * per component: once per delegate.
     */
    public static final class CatalogServiceProvider implements javax.inject.Provider {
        public final AppComponent component;

        public CatalogServiceProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public Object get() {
            EmotionCatalog catalogService = this.component.catalogService();
            Objects.requireNonNull(catalogService, "Cannot return null from a non-@Nullable component method");
            return catalogService;
        }
    }

    /**
     * Read by the app-event factory and again by every inject(), since neither path caches it.
     */
    public static final class WindowServiceProvider implements javax.inject.Provider {
        public final AppComponent component;

        public WindowServiceProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public Object get() {
            WindowInsetsHolder windowService = this.component.windowService();
            Objects.requireNonNull(windowService, "Cannot return null from a non-@Nullable component method");
            return windowService;
        }
    }

    /**
     * Read by the lock-manager and restore-delegate factories.
     */
    public static final class ContextProvider implements javax.inject.Provider {
        public final AppComponent component;

        public ContextProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public Object get() {
            Context context = this.component.getContext();
            Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
            return context;
        }
    }

    /**
     * Like the catalog provider, shared by both delegate factories, so diaryService() runs once
     * for each delegate.
     */
    public static final class DiaryServiceProvider implements javax.inject.Provider {
        public final AppComponent component;

        public DiaryServiceProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public Object get() {
            DiaryService diaryService = this.component.diaryService();
            Objects.requireNonNull(diaryService, "Cannot return null from a non-@Nullable component method");
            return diaryService;
        }
    }

    /**
     * Passed as a dagger.Lazy, so billingService() is not called while the app-event delegate is
     * built.
     */
    public static final class BillingServiceProvider implements javax.inject.Provider {
        public final AppComponent component;

        public BillingServiceProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public Object get() {
            BillingService billingService = this.component.billingService();
            Objects.requireNonNull(billingService, "Cannot return null from a non-@Nullable component method");
            return billingService;
        }
    }

    /**
     * Fetched eagerly when the app-event delegate is built.
     */
    public static final class AppStoreProvider implements javax.inject.Provider {
        public final AppComponent component;

        public AppStoreProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public Object get() {
            AppStore appStore = this.component.appStore();
            Objects.requireNonNull(appStore, "Cannot return null from a non-@Nullable component method");
            return appStore;
        }
    }

    /**
     * Used only by the restore-delegate factory.
     */
    public static final class CurtainChannelProvider implements javax.inject.Provider {
        public final AppComponent component;

        public CurtainChannelProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public Object get() {
            ContentState curtainChannel = this.component.curtainChannel();
            Objects.requireNonNull(curtainChannel, "Cannot return null from a non-@Nullable component method");
            return curtainChannel;
        }
    }

    /**
     * Shared by both delegate factories, so peopleService() runs once for each delegate.
     */
    public static final class PeopleServiceProvider implements javax.inject.Provider {
        public final AppComponent component;

        public PeopleServiceProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public Object get() {
            PeopleRepository peopleService = this.component.peopleService();
            Objects.requireNonNull(peopleService, "Cannot return null from a non-@Nullable component method");
            return peopleService;
        }
    }

    /**
     * Passed to the lock-manager factory and to the app-event factory; nothing here caches it
     * between them.
     */
    public static final class PreferencesStoreProvider implements javax.inject.Provider {
        public final AppComponent component;

        public PreferencesStoreProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public Object get() {
            PreferenceStore preferencesStore = this.component.preferencesStore();
            Objects.requireNonNull(preferencesStore, "Cannot return null from a non-@Nullable component method");
            return preferencesStore;
        }
    }

    /**
     * Passed as a dagger.Lazy, so appUpdateService() waits until the app-event delegate first uses
     * it.
     */
    public static final class AppUpdateServiceProvider implements javax.inject.Provider {
        public final AppComponent component;

        public AppUpdateServiceProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public Object get() {
            AppUpdateService appUpdateService = this.component.appUpdateService();
            Objects.requireNonNull(appUpdateService, "Cannot return null from a non-@Nullable component method");
            return appUpdateService;
        }
    }

    /**
     * Used only by the restore-delegate factory.
     */
    public static final class BackupServiceProvider implements javax.inject.Provider {
        public final AppComponent component;

        public BackupServiceProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public Object get() {
            DiaryBackup backupService = this.component.backupService();
            Objects.requireNonNull(backupService, "Cannot return null from a non-@Nullable component method");
            return backupService;
        }
    }

    /**
     * Fetched eagerly when the app-event delegate is built.
     */
    public static final class BillingStoreProvider implements javax.inject.Provider {
        public final AppComponent component;

        public BillingStoreProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public Object get() {
            BillingStore billingStore = this.component.billingStore();
            Objects.requireNonNull(billingStore, "Cannot return null from a non-@Nullable component method");
            return billingStore;
        }
    }

    /**
     * Shared by both delegate factories, so tagsService() runs once for each delegate.
     */
    public static final class TagsServiceProvider implements javax.inject.Provider {
        public final AppComponent component;

        public TagsServiceProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public Object get() {
            TagsService tagsService = this.component.tagsService();
            Objects.requireNonNull(tagsService, "Cannot return null from a non-@Nullable component method");
            return tagsService;
        }
    }

    /**
     * Returns the component's TelegramIconLoader; the app-event factory fetches it eagerly.
     */
    public static final class PreferencesServiceProvider implements javax.inject.Provider {
        public final AppComponent component;

        public PreferencesServiceProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public Object get() {
            TelegramIconLoader preferencesService = this.component.preferencesService();
            Objects.requireNonNull(preferencesService, "Cannot return null from a non-@Nullable component method");
            return preferencesService;
        }
    }

    /**
     * Fetched eagerly when the app-event delegate is built.
     */
    public static final class SharedChannelProvider implements javax.inject.Provider {
        public final AppComponent component;

        public SharedChannelProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public Object get() {
            TextResourceState sharedChannel = this.component.sharedChannel();
            Objects.requireNonNull(sharedChannel, "Cannot return null from a non-@Nullable component method");
            return sharedChannel;
        }
    }
}
