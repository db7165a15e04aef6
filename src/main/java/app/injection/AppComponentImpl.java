package app.injection;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import app.billing.AppUpdateService;
import app.billing.BillingService;
import app.billing.DiaryBackup;
import app.billing.DiaryService;
import app.billing.EmotionCatalog;
import app.billing.PeopleRepository;
import app.billing.PreferencesService;
import app.billing.RedDotPreferences;
import app.billing.ReminderService;
import app.billing.TagsService;
import app.billing.WindowInsetsHolder;
import app.channels.CurtainChannel;
import app.channels.SharedChannel;
import app.data.DiaryDatabaseHolder;
import app.delegate.AppEventDelegate;
import app.delegate.AppLockManager;
import app.delegate.RestoreBackupDelegate;
import app.di.RouterFactory;
import app.main.di.ProviderFactory;
import app.settings.AppStore;
import app.settings.BillingStore;
import app.settings.PreferenceStore;
import app.ui.WeakRef;

import java.util.Objects;

import k3.m2_2;
import k3.y0_2;

import coroutines.z_2;

/**
 * Builds the root object graph from an AppComponent plus the activity and scope given at
 * construction. Values that come from the component are read through one small provider class
 * each. Only the router and the three objects built by factories here are wrapped in y3.a_2.
 */
public final class AppComponentImpl implements RootComponent {
    /**
     * Source of every parent dependency. Each nested provider below calls back into it on every
     * get().
     */
    public final AppComponent component;
    public s6.a_2<Context> contextProvider;
    public s6.a_2<WeakRef<FragmentActivity>> activityProvider;
    public s6.a_2<NavChildFragmentsProvider> routerProvider;
    public s6.a_2<PreferenceStore> preferencesStoreProvider;
    public s6.a_2<AppLockManager> appLockManagerProvider;
    public s6.a_2<z_2> scopeProvider;
    public s6.a_2<CurtainChannel> curtainChannelProvider;
    public s6.a_2<EmotionCatalog> catalogServiceProvider;
    public s6.a_2<PeopleRepository> peopleServiceProvider;
    public s6.a_2<TagsService> tagsServiceProvider;
    public s6.a_2<DiaryService> diaryServiceProvider;
    public s6.a_2<DiaryBackup> backupServiceProvider;
    public s6.a_2<DiaryDatabaseHolder> databaseProviderProvider;
    public s6.a_2<RestoreBackupDelegate> restoreBackupDelegateProvider;
    public s6.a_2<AppUpdateService> appUpdateServiceProvider;
    public s6.a_2<ReminderService> remindersServiceProvider;
    public s6.a_2<BillingService> billingServiceProvider;
    public s6.a_2<RedDotPreferences> redDotServiceProvider;
    public s6.a_2<AppStore> appStoreProvider;
    public s6.a_2<SharedChannel> sharedChannelProvider;
    public s6.a_2<BillingStore> billingStoreProvider;
    public s6.a_2<PreferencesService> preferencesServiceProvider;
    public s6.a_2<WindowInsetsHolder> windowServiceProvider;
    public s6.a_2<AppEventDelegate> appEventDelegateProvider;

    /**
     * Order matters: each provider must be assigned before any factory that takes it is created,
     * because factories keep the provider objects they are handed. The builder argument is not
     * read here.
     */
    public AppComponentImpl(m2_2 module, AppComponent component, z_2 scope, WeakRef activity, AppComponentBuilder builder) {
        this.component = component;
        this.contextProvider = new ContextProvider(component);
        // A null activity fails here with a NullPointerException, at construction rather than
        // later inside a factory.
        Objects.requireNonNull(activity, "instance cannot be null");
        y3.b_2 activityFactory = new y3.b_2<>(activity);
        this.activityProvider = activityFactory;
        // The router factory takes the activity provider, so it has to come after it. The third
        // argument is always null.
        s6.a_2 router = new RouterFactory(module, (s6.a_2) activityFactory, (y0_2) null);
        Object uninitialized = y3.a_2.c;
        // Wrapping only when it is not already a y3.a_2 means a provider is never wrapped twice.
        // The app lock manager, restore delegate and event delegate follow the same rule below.
        if (!(router instanceof y3.a_2)) {
            router = new y3.a_2<>(router);
        }
        this.routerProvider = router;
        // This same provider object is later passed to AppServicesFactory as well.
        PreferencesStoreProvider preferencesStore = new PreferencesStoreProvider(component);
        this.preferencesStoreProvider = preferencesStore;
        s6.a_2<Context> context = this.contextProvider;
        // Receives the wrapped router, so the app lock manager and the restore delegate share the
        // same y3.a_2 instance.
        s6.a_2 appLockManager = new ProviderFactory(module, context, router, preferencesStore);
        this.appLockManagerProvider = !(appLockManager instanceof y3.a_2) ? new y3.a_2<>(appLockManager) : appLockManager;
        // Same rule as the activity: a null scope fails at construction.
        Objects.requireNonNull(scope, "instance cannot be null");
        y3.b_2 scopeFactory = new y3.b_2<>(scope);
        this.scopeProvider = scopeFactory;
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
        // Read back from the fields. routerProvider is the wrapped router from above, not the raw
        // RouterFactory.
        s6.a_2<Context> context1 = this.contextProvider;
        s6.a_2<NavChildFragmentsProvider> router1 = this.routerProvider;
        // Every provider passed here must already be assigned. A field that is still null would
        // only fail later, when get() runs.
        s6.a_2 restoreBackupDelegate = new DiaryServicesFactory(module, context1, router1, scopeFactory, curtainChannel, catalogService, peopleService, tagsService, diaryService, backupService, localDatabase);
        // Same wrap-once rule as the router.
        this.restoreBackupDelegateProvider = !(restoreBackupDelegate instanceof y3.a_2) ? new y3.a_2<>(restoreBackupDelegate) : restoreBackupDelegate;
        AppUpdateServiceProvider appUpdateService = new AppUpdateServiceProvider(component);
        this.appUpdateServiceProvider = appUpdateService;
        RemindersServiceProvider remindersService = new RemindersServiceProvider(component);
        this.remindersServiceProvider = remindersService;
        BillingServiceProvider billingService = new BillingServiceProvider(component);
        this.billingServiceProvider = billingService;
        RedDotServiceProvider redDotService = new RedDotServiceProvider(component);
        this.redDotServiceProvider = redDotService;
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
        // Fields assigned above. The remaining arguments are the local variables holding the same
        // provider objects.
        s6.a_2<z_2> scope1 = this.scopeProvider;
        s6.a_2<TagsService> tags = this.tagsServiceProvider;
        s6.a_2<EmotionCatalog> catalog = this.catalogServiceProvider;
        s6.a_2<DiaryService> diary = this.diaryServiceProvider;
        s6.a_2<PeopleRepository> people = this.peopleServiceProvider;
        s6.a_2<PreferenceStore> preferences = this.preferencesStoreProvider;
        // Argument order must follow the AppServicesFactory constructor exactly.
        AppServicesFactory appServices = new AppServicesFactory(module, scope1, appUpdateService, remindersService, billingService, redDotService, tags, catalog, diary, people, appStore, sharedChannel, billingStore, preferencesService, preferences, windowService);
        this.appEventDelegateProvider = (Object) appServices instanceof y3.a_2 ? appServices : new y3.a_2<>(appServices);
    }

    /**
     * Reads the reminder service from the component on every get(), without storing it. A null
     * result throws NullPointerException with the message below. The nested providers after this
     * one repeat the pattern for their own component method.
     */
    public static final class RemindersServiceProvider implements s6.a_2 {
        public final AppComponent component;

        public RemindersServiceProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public Object get() {
            ReminderService remindersService = this.component.remindersService();
            Objects.requireNonNull(remindersService, "Cannot return null from a non-@Nullable component method");
            return remindersService;
        }
    }

    /**
     * Same pattern for databaseProvider(): null is rejected on every get().
     */
    public static final class LocalDatabaseProvider implements s6.a_2 {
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

    public static final class RedDotServiceProvider implements s6.a_2 {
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
     * Same pattern for catalogService(). The provider is shared by both factories built in the
     * constructor.
     */
    public static final class CatalogServiceProvider implements s6.a_2 {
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

    public static final class WindowServiceProvider implements s6.a_2 {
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
     * The context gets the same null check. It is fetched anew on each get(), not kept.
     */
    public static final class ContextProvider implements s6.a_2 {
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

    public static final class DiaryServiceProvider implements s6.a_2 {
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

    public static final class BillingServiceProvider implements s6.a_2 {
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

    public static final class AppStoreProvider implements s6.a_2 {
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

    public static final class CurtainChannelProvider implements s6.a_2 {
        public final AppComponent component;

        public CurtainChannelProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public Object get() {
            CurtainChannel curtainChannel = this.component.curtainChannel();
            Objects.requireNonNull(curtainChannel, "Cannot return null from a non-@Nullable component method");
            return curtainChannel;
        }
    }

    public static final class PeopleServiceProvider implements s6.a_2 {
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
     * Same pattern for preferencesStore(). This provider feeds both the app lock manager and the
     * event delegate.
     */
    public static final class PreferencesStoreProvider implements s6.a_2 {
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

    public static final class AppUpdateServiceProvider implements s6.a_2 {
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

    public static final class BackupServiceProvider implements s6.a_2 {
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

    public static final class BillingStoreProvider implements s6.a_2 {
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

    public static final class TagsServiceProvider implements s6.a_2 {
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

    public static final class PreferencesServiceProvider implements s6.a_2 {
        public final AppComponent component;

        public PreferencesServiceProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public Object get() {
            PreferencesService preferencesService = this.component.preferencesService();
            Objects.requireNonNull(preferencesService, "Cannot return null from a non-@Nullable component method");
            return preferencesService;
        }
    }

    public static final class SharedChannelProvider implements s6.a_2 {
        public final AppComponent component;

        public SharedChannelProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public Object get() {
            SharedChannel sharedChannel = this.component.sharedChannel();
            Objects.requireNonNull(sharedChannel, "Cannot return null from a non-@Nullable component method");
            return sharedChannel;
        }
    }
}
