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
import x.ComponentModule;
import app.ratings.CatalogPresenterDelegate;
import app.ratings.CatalogProductPresenterDelegate;
import app.ratings.CatalogStoreDelegate;
import app.ratings.CustomItemPresenterDelegate;
import app.ratings.PlaybackBridge;
import app.ratings.RatingPresenter;

import java.util.Objects;

/**
 * Builds the provider graph for MainFragment2 and injects its presenter through dispatch.
 */
public final class AppComponent implements CatalogEventSink {
    /**
     * fragment and fragmentRef must not be null, or a NullPointerException reading "instance
     * cannot be null" is thrown. Each provider is built only from providers created above it, so
     * reordering these statements can pass null into a later factory. rootProvider depends on
     * nearly all the others, so it is built last.
     */
    public AppComponent(ComponentModule module, CatalogComponent component, MainFragment2 fragment, WeakRef<androidx.fragment.app.o_2> fragmentRef) {
        this.instanceProvider = new y3.b_2<>(Objects.requireNonNull(fragment, "instance cannot be null"));
        s6.a_2<WeakRef<androidx.fragment.app.o_2>> fragmentFactory = new y3.b_2<>(Objects.requireNonNull(fragmentRef, "instance cannot be null"));
        this.fragmentProvider = fragmentFactory;
        StoreAndViewModelFactory viewModelFactory = new StoreAndViewModelFactory(module, fragmentFactory);
        // Each provider that is not already a y3.a_2 is wrapped in one, so no provider is ever
        // wrapped twice. The same check repeats for every field assigned below.
        s6.a_2 routerProvider = ((Object) viewModelFactory instanceof y3.a_2) ? viewModelFactory : new y3.a_2<>(viewModelFactory);
        this.presenterProvider = routerProvider;
        this.storeProvider = new PinProvider(component);
        this.navigatorProvider = new SourceProvider(component);
        this.settingsProvider = new SettingsProvider(component);
        this.pinProvider = new LockProvider(component);
        this.lockProvider = new PresenterProvider(component);
        this.dataProvider = new StoreProvider(component);
        this.rowProvider = new FlowProvider(component);
        this.stateProvider = new StateProvider(component);
        // CatalogPresenterProvider is used twice. This instance takes flag 0; the one built for
        // secondFlowProvider takes flag 1 and a different set of dependencies.
        s6.a_2 catalogPresenterProvider = new CatalogPresenterProvider(module, this.instanceProvider, routerProvider, this.pinProvider, this.lockProvider, this.stateProvider, this.storeProvider, 0);
        this.firstFlowProvider = catalogPresenterProvider instanceof y3.a_2 ? catalogPresenterProvider : new y3.a_2<>(catalogPresenterProvider);
        ConfigProvider configProviderLocal = new ConfigProvider(component);
        this.configProvider = configProviderLocal;
        OnboardingProvider onboardingProviderLocal = new OnboardingProvider(component);
        this.sourceProvider = onboardingProviderLocal;
        s6.a_2 productPresenterProvider = new CatalogPresenterProvider(module, this.instanceProvider, this.presenterProvider, this.rowProvider, this.dataProvider, configProviderLocal, onboardingProviderLocal, 1);
        this.secondFlowProvider = productPresenterProvider instanceof y3.a_2 ? productPresenterProvider : new y3.a_2<>(productPresenterProvider);
        s6.a_2 screenFactory = new ScreenFactory(module, this.instanceProvider, this.presenterProvider, this.pinProvider, this.configProvider);
        this.thirdFlowProvider = screenFactory instanceof y3.a_2 ? screenFactory : new y3.a_2<>(screenFactory);
        s6.a_2 largeScreenFactory = new LargeScreenFactory(module, this.instanceProvider, this.pinProvider, this.dataProvider, this.rowProvider, this.secondFlowProvider, this.thirdFlowProvider, this.stateProvider);
        this.fourthFlowProvider = largeScreenFactory instanceof y3.a_2 ? largeScreenFactory : new y3.a_2<>(largeScreenFactory);
        s6.a_2 catalogModuleProvider = new CatalogModuleProvider(module, this.instanceProvider, this.navigatorProvider, 0);
        this.fifthFlowProvider = catalogModuleProvider instanceof y3.a_2 ? catalogModuleProvider : new y3.a_2<>(catalogModuleProvider);
        s6.a_2 playbackModuleProvider = new CatalogModuleProvider(module, this.presenterProvider, this.lockProvider, 1);
        this.sixthFlowProvider = playbackModuleProvider instanceof y3.a_2 ? playbackModuleProvider : new y3.a_2<>(playbackModuleProvider);
        s6.a_2 rootFactory = new CatalogScreenFactory(module, this.instanceProvider, this.presenterProvider, this.storeProvider, this.navigatorProvider, this.settingsProvider, this.pinProvider, this.lockProvider, this.dataProvider, this.rowProvider, this.firstFlowProvider, this.fourthFlowProvider, this.fifthFlowProvider, this.sixthFlowProvider, this.thirdFlowProvider, this.secondFlowProvider, this.stateProvider);
        this.rootProvider = rootFactory instanceof y3.a_2 ? rootFactory : new y3.a_2<>(rootFactory);
    }

    /**
     * Field names do not always match the type they supply, for example storeProvider supplies
     * SettingsState. Go by the declared type.
     */
    public s6.a_2<MainFragment2> instanceProvider;
    public s6.a_2<WeakRef<androidx.fragment.app.o_2>> fragmentProvider;
    public s6.a_2<MainPresenter> rootProvider;
    public s6.a_2<MainRouter> presenterProvider;
    public s6.a_2<SettingsState> storeProvider;
    public s6.a_2<CatalogStore> navigatorProvider;
    public s6.a_2<DiaryFlows> settingsProvider;
    public s6.a_2<EmotionCatalog> pinProvider;
    public s6.a_2<DiaryService> lockProvider;
    public s6.a_2<BillingStore> dataProvider;
    public s6.a_2<BillingService> rowProvider;
    public s6.a_2<PreferenceStore> stateProvider;
    public s6.a_2<CatalogPresenterDelegate> firstFlowProvider;
    public s6.a_2<ContentState> configProvider;
    public s6.a_2<TextResourceState> sourceProvider;
    public s6.a_2<CatalogProductPresenterDelegate> secondFlowProvider;
    public s6.a_2<CustomItemPresenterDelegate> thirdFlowProvider;
    public s6.a_2<RatingPresenter> fourthFlowProvider;
    public s6.a_2<CatalogStoreDelegate> fifthFlowProvider;
    public s6.a_2<PlaybackBridge> sixthFlowProvider;

    /**
     * Overwrites fragment.presenter on every call with the current result of rootProvider.get().
     */
    @Override
    public void dispatch(MainFragment2 fragment) {
        fragment.presenter = rootProvider.get();
    }

    /**
     * Supplies component.getSharedChannel(). A null result throws NullPointerException instead of
     * being passed on.
     */
    public static final class PinProvider implements s6.a_2 {

        public final CatalogComponent component;

        public PinProvider(CatalogComponent component) {
            this.component = component;
        }


        @Override
        public Object get(){
            return Objects.requireNonNull(component.getSharedChannel(), "Cannot return null from a non-@Nullable component method");
        }

    }

    /**
     * Supplies component.getBillingStore(); a null result throws NullPointerException.
     */
    public static final class PresenterProvider implements s6.a_2 {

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
     * Supplies component.getCatalogRepository(); a null result throws NullPointerException.
     */
    public static final class LockProvider implements s6.a_2 {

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
     * Supplies component.settings(); a null result throws NullPointerException.
     */
    public static final class SourceProvider implements s6.a_2 {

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
     * Supplies component.getMapper(); a null result throws NullPointerException.
     */
    public static final class SettingsProvider implements s6.a_2 {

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
     * Supplies component.getDiaryStore(); a null result throws NullPointerException.
     */
    public static final class StoreProvider implements s6.a_2 {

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
     * Supplies component.resources(); a null result throws NullPointerException.
     */
    public static final class FlowProvider implements s6.a_2 {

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
     * Supplies component.getController(); a null result throws NullPointerException.
     */
    public static final class OnboardingProvider implements s6.a_2 {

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
     * Supplies component.getRouter(); a null result throws NullPointerException.
     */
    public static final class ConfigProvider implements s6.a_2 {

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
     * Supplies component.clock(); a null result throws NullPointerException.
     */
    public static final class StateProvider implements s6.a_2 {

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
