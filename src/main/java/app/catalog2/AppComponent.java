/*
 * Builds the catalog screen's dependency graph by hand, in Dagger's generated style. The
 * constructor wraps the fragment and its weak reference as fixed-instance providers and adapts
 * each CatalogComponent accessor into a Provider through the nested classes. It then composes
 * these into factory providers, several of them memoized with DoubleCheck. Order matters because
 * each factory receives the provider fields built before it, ending with rootProvider, which
 * depends on nearly all of them. dispatch is the one injection point: it pulls the root presenter
 * and stores it on the fragment.
 */
package app.catalog2;

import app.ui.WeakRef;
import app.channels.ContentState;
import app.channels.SettingsState;
import app.channels.TextResourceState;
import app.billing.BillingService;
import app.billing.DiaryService;
import app.billing.EmotionCatalog;
import app.settings.BillingStore;
import app.settings.CatalogStore;
import app.settings.DiaryFlows;
import app.settings.PreferenceStore;
import app.di.StoreAndViewModelFactory;
import component.ComponentModule;
import app.ratings.CatalogClickDelegate;
import app.ratings.CatalogProductPresenterDelegate;
import app.ratings.CatalogSearchDelegate;
import app.ratings.CustomItemPresenterDelegate;
import app.ratings.PlaybackBridge;
import app.ratings.RatingPresenter;

import java.util.Objects;

/**
 * One instance holds one set of memoized providers. Objects cached by DoubleCheck are shared by
 * everything built from this component, but not across components.
 */
public final class AppComponent implements CatalogEventSink {
    public AppComponent(ComponentModule module, CatalogComponent component, MainFragment2 fragment, WeakRef<androidx.fragment.app.Fragment> fragmentRef) {
        // InstanceFactory always hands back this same fragment. requireNonNull makes a null
        // fragment fail here, at construction, rather than later at injection.
        this.instanceProvider = dagger.internal.InstanceFactory.create(Objects.requireNonNull(fragment, "instance cannot be null"));
        // The weak reference gets the same treatment, and the router factory on the next line
        // needs this provider, so it must exist first.
        javax.inject.Provider<WeakRef<androidx.fragment.app.Fragment>> fragmentFactory = dagger.internal.InstanceFactory.create(Objects.requireNonNull(fragmentRef, "instance cannot be null"));
        this.fragmentProvider = fragmentFactory;
        // Once wrapped below, this factory becomes presenterProvider, which most of the later
        // factories take as their router.
        StoreAndViewModelFactory viewModelFactory = new StoreAndViewModelFactory(module, fragmentFactory);
        // Each provider that is not already a DoubleCheck is wrapped in one, so no provider is ever
        // wrapped twice. The same check repeats for every field assigned below.
        javax.inject.Provider routerProvider = ((Object) viewModelFactory instanceof dagger.internal.DoubleCheck) ? viewModelFactory : dagger.internal.DoubleCheck.provider(viewModelFactory);
        this.presenterProvider = routerProvider;
        // The ten component adapters are never memoized. Each get() calls the CatalogComponent
        // accessor again, so any caching is up to the component itself.
        this.storeProvider = new LockProvider(component);
        this.navigatorProvider = new SourceProvider(component);
        this.settingsProvider = new SettingsProvider(component);
        this.pinProvider = new StateProvider(component);
        this.lockProvider = new ConfigProvider(component);
        this.dataProvider = new PresenterProvider(component);
        this.rowProvider = new StoreProvider(component);
        this.stateProvider = new FlowProvider(component);
        // CatalogPresenterProvider is built twice, here for firstFlowProvider and again for
        // secondFlowProvider, with different dependency lists and a different trailing argument.
        // Here it needs storeProvider, pinProvider, lockProvider and stateProvider, all assigned
        // above.
        javax.inject.Provider catalogPresenterProvider = new CatalogPresenterProvider(module, this.instanceProvider, routerProvider, this.pinProvider, this.lockProvider, this.stateProvider, this.storeProvider, 0);
        this.firstFlowProvider = catalogPresenterProvider instanceof dagger.internal.DoubleCheck ? catalogPresenterProvider : dagger.internal.DoubleCheck.provider(catalogPresenterProvider);
        // The two adapters built here are kept in locals as well as fields, and the next factory
        // takes the locals directly.
        OnboardingProvider configProviderLocal = new OnboardingProvider(component);
        this.configProvider = configProviderLocal;
        PinProvider onboardingProviderLocal = new PinProvider(component);
        this.sourceProvider = onboardingProviderLocal;
        javax.inject.Provider productPresenterProvider = new CatalogPresenterProvider(module, this.instanceProvider, this.presenterProvider, this.rowProvider, this.dataProvider, configProviderLocal, onboardingProviderLocal, 1);
        this.secondFlowProvider = productPresenterProvider instanceof dagger.internal.DoubleCheck ? productPresenterProvider : dagger.internal.DoubleCheck.provider(productPresenterProvider);
        javax.inject.Provider screenFactory = new ScreenFactory(module, this.instanceProvider, this.presenterProvider, this.pinProvider, this.configProvider);
        this.thirdFlowProvider = screenFactory instanceof dagger.internal.DoubleCheck ? screenFactory : dagger.internal.DoubleCheck.provider(screenFactory);
        // LargeScreenFactory takes the already wrapped secondFlowProvider and thirdFlowProvider,
        // so those lines must run first. Moving this line up would pass null providers.
        javax.inject.Provider largeScreenFactory = new LargeScreenFactory(module, this.instanceProvider, this.pinProvider, this.dataProvider, this.rowProvider, this.secondFlowProvider, this.thirdFlowProvider, this.stateProvider);
        this.fourthFlowProvider = largeScreenFactory instanceof dagger.internal.DoubleCheck ? largeScreenFactory : dagger.internal.DoubleCheck.provider(largeScreenFactory);
        javax.inject.Provider catalogModuleProvider = new CatalogModuleProvider(module, this.instanceProvider, this.navigatorProvider, 0);
        this.fifthFlowProvider = catalogModuleProvider instanceof dagger.internal.DoubleCheck ? catalogModuleProvider : dagger.internal.DoubleCheck.provider(catalogModuleProvider);
        // This second CatalogModuleProvider gets presenterProvider and lockProvider instead of the
        // fragment instance and navigatorProvider.
        javax.inject.Provider playbackModuleProvider = new CatalogModuleProvider(module, this.presenterProvider, this.lockProvider, 1);
        this.sixthFlowProvider = playbackModuleProvider instanceof dagger.internal.DoubleCheck ? playbackModuleProvider : dagger.internal.DoubleCheck.provider(playbackModuleProvider);
        // Every provider field except fragmentProvider, configProvider, sourceProvider and
        // rootProvider itself feeds this factory, so it has to be built last.
        javax.inject.Provider rootFactory = new CatalogScreenFactory(module, this.instanceProvider, this.presenterProvider, this.storeProvider, this.navigatorProvider, this.settingsProvider, this.pinProvider, this.lockProvider, this.dataProvider, this.rowProvider, this.firstFlowProvider, this.fourthFlowProvider, this.fifthFlowProvider, this.sixthFlowProvider, this.thirdFlowProvider, this.secondFlowProvider, this.stateProvider);
        this.rootProvider = rootFactory instanceof dagger.internal.DoubleCheck ? rootFactory : dagger.internal.DoubleCheck.provider(rootFactory);
    }

    /**
     * The fields are public and reassignable. Replacing one after construction only affects later
     * reads of that field, because the factories already hold the old provider objects.
     */
    public javax.inject.Provider<MainFragment2> instanceProvider;
    public javax.inject.Provider<WeakRef<androidx.fragment.app.Fragment>> fragmentProvider;
    public javax.inject.Provider<CatalogPresenter> rootProvider;
    public javax.inject.Provider<MainRouter> presenterProvider;
    public javax.inject.Provider<SettingsState> storeProvider;
    public javax.inject.Provider<CatalogStore> navigatorProvider;
    public javax.inject.Provider<DiaryFlows> settingsProvider;
    public javax.inject.Provider<EmotionCatalog> pinProvider;
    public javax.inject.Provider<DiaryService> lockProvider;
    public javax.inject.Provider<BillingStore> dataProvider;
    public javax.inject.Provider<BillingService> rowProvider;
    public javax.inject.Provider<PreferenceStore> stateProvider;
    public javax.inject.Provider<CatalogClickDelegate> firstFlowProvider;
    public javax.inject.Provider<ContentState> configProvider;
    public javax.inject.Provider<TextResourceState> sourceProvider;
    public javax.inject.Provider<CatalogProductPresenterDelegate> secondFlowProvider;
    public javax.inject.Provider<CustomItemPresenterDelegate> thirdFlowProvider;
    public javax.inject.Provider<RatingPresenter> fourthFlowProvider;
    public javax.inject.Provider<CatalogSearchDelegate> fifthFlowProvider;
    public javax.inject.Provider<PlaybackBridge> sixthFlowProvider;

    @Override
    public void dispatch(MainFragment2 fragment) {
        // rootProvider is a DoubleCheck, so every fragment dispatched through the same component
        // gets the same presenter, which is created on the first call.
        fragment.presenter = rootProvider.get();
    }

    /**
     * Backs sourceProvider by reading getSharedChannel().
     */
    public static final class PinProvider implements javax.inject.Provider {

        public final CatalogComponent component;

        public PinProvider(CatalogComponent component) {
            this.component = component;
        }


        @Override
        public Object get(){
            // This is a raw Provider returning Object, and nothing is cached, so a null from the
            // component surfaces as a NullPointerException with this message on every get(). The
            // other adapters follow the same pattern.
            return Objects.requireNonNull(component.getSharedChannel(), "Cannot return null from a non-@Nullable component method");
        }

    }

    /**
     * Backs dataProvider by reading getBillingStore().
     */
    public static final class PresenterProvider implements javax.inject.Provider {

        public final CatalogComponent component;

        public PresenterProvider(CatalogComponent component) {
            this.component = component;
        }


        @Override
        public Object get(){
            return Objects.requireNonNull(component.getBillingStore(), "Cannot return null from a non-@Nullable component method");
        }

    }

    /**
     * Backs storeProvider by reading getCatalogRepository().
     */
    public static final class LockProvider implements javax.inject.Provider {

        public final CatalogComponent component;

        public LockProvider(CatalogComponent component) {
            this.component = component;
        }


        @Override
        public Object get(){
            return Objects.requireNonNull(component.getCatalogRepository(), "Cannot return null from a non-@Nullable component method");
        }

    }

    /**
     * Backs navigatorProvider by reading settings().
     */
    public static final class SourceProvider implements javax.inject.Provider {

        public final CatalogComponent component;

        public SourceProvider(CatalogComponent component) {
            this.component = component;
        }


        @Override
        public Object get(){
            return Objects.requireNonNull(component.settings(), "Cannot return null from a non-@Nullable component method");
        }

    }

    /**
     * Backs settingsProvider by reading getMapper().
     */
    public static final class SettingsProvider implements javax.inject.Provider {

        public final CatalogComponent component;

        public SettingsProvider(CatalogComponent component) {
            this.component = component;
        }


        @Override
        public Object get(){
            return Objects.requireNonNull(component.getMapper(), "Cannot return null from a non-@Nullable component method");
        }

    }

    /**
     * Backs rowProvider by reading getDiaryStore().
     */
    public static final class StoreProvider implements javax.inject.Provider {

        public final CatalogComponent component;

        public StoreProvider(CatalogComponent component) {
            this.component = component;
        }


        @Override
        public Object get(){
            return Objects.requireNonNull(component.getDiaryStore(), "Cannot return null from a non-@Nullable component method");
        }

    }

    /**
     * Backs stateProvider by reading resources().
     */
    public static final class FlowProvider implements javax.inject.Provider {

        public final CatalogComponent component;

        public FlowProvider(CatalogComponent component) {
            this.component = component;
        }


        @Override
        public Object get(){
            return Objects.requireNonNull(component.resources(), "Cannot return null from a non-@Nullable component method");
        }

    }

    /**
     * Backs configProvider by reading getController().
     */
    public static final class OnboardingProvider implements javax.inject.Provider {

        public final CatalogComponent component;

        public OnboardingProvider(CatalogComponent component) {
            this.component = component;
        }


        @Override
        public Object get(){
            return Objects.requireNonNull(component.getController(), "Cannot return null from a non-@Nullable component method");
        }

    }

    /**
     * Backs lockProvider by reading getRouter().
     */
    public static final class ConfigProvider implements javax.inject.Provider {

        public final CatalogComponent component;

        public ConfigProvider(CatalogComponent component) {
            this.component = component;
        }


        @Override
        public Object get(){
            return Objects.requireNonNull(component.getRouter(), "Cannot return null from a non-@Nullable component method");
        }

    }

    /**
     * Backs pinProvider by reading clock().
     */
    public static final class StateProvider implements javax.inject.Provider {

        public final CatalogComponent component;

        public StateProvider(CatalogComponent component) {
            this.component = component;
        }


        @Override
        public Object get(){
            return Objects.requireNonNull(component.clock(), "Cannot return null from a non-@Nullable component method");
        }

    }
}
