/*
 * Builds one of four presenters per call from a module and seven injected providers. The
 * constructor that was called fixes variant, and get() switches on it to read the same seven
 * provider slots as different types: variant 0 builds a RatingPresenter, 1 a DiaryPresenter, 2 an
 * EmotionPresenterDelegate and 3 a SearchPresenter. In every branch the module is cast back and
 * null-checked, all seven values are fetched, each is checked non-null under the presenter's
 * parameter name, and a new presenter is returned. The fields never change after construction, so
 * one instance always builds the same kind of presenter.
 */
package app.catalog2;

import java.util.Objects;

import app.billing.BillingService;
import app.billing.DiaryService;
import app.billing.EmotionCatalog;
import app.billing.Navigator;
import app.billing.PeopleRepository;
import app.channels.ContentState;
import app.channels.FlagState;
import app.channels.HistoryState;
import app.channels.SettingsState;
import app.channels.TimestampState;
import app.diary.ui.DiaryPresenter;
import app.diary.SearchPresenter;
import app.diary.SearchRoute;
import app.diary.SearchScreen;
import app.diary.ui.DiaryState;
import app.diary.ui.MainFragmentNavigator;
import app.editor.presenter.EmotionPresenterDelegate;
import app.module.ModuleHolder;
import app.ratings.CatalogProductPresenterDelegate;
import app.ratings.CustomItemPresenterDelegate;
import app.ratings.RatingPresenter;
import app.settings.BillingStore;
import app.settings.DiaryFlows;
import app.settings.PreferenceStore;
import app.settings.Repository;
import kotlin.jvm.internal.Intrinsics;
import util.ModuleOptionsA;
import editor.DiaryRouter;
import editor.EditorFragmentComponent;
import javax.inject.Provider;
import dagger.Lazy;
import dagger.internal.DoubleCheck;
import component.ComponentModule;
import screen.search.filter.SearchFilterPresenterDelegate;

/**
 * Which presenter get() builds depends only on the constructor that was called. Each call builds a
 * fresh instance.
 */
public final class LargeScreenFactory implements Provider {
  /**
   * Held as Object because a ComponentModule is stored for variants 0 and 2 and a ModuleHolder for
   * variants 1 and 3. get() casts it back to the type its variant stored and otherwise only
   * null-checks it.
   */
  public final Object module;

  /**
   * The type arguments of the seven provider fields match what variant 0 reads; the other variants
   * read the same slot as another type. The names do not describe the value in every branch:
   * diaryServiceProvider, for example, supplies the product delegate in variant 0, the diary
   * service in variants 1 and 3, and a TimestampState in variant 2.
   */
  public final Provider<MainFragment2> viewModelProvider;

  public final Provider<BillingStore> storeProvider;

  public final Provider<BillingService> delegateProvider;

  public final Provider<CatalogProductPresenterDelegate> diaryServiceProvider;

  public final Provider<CustomItemPresenterDelegate> preferencesStoreProvider;

  public final Provider<PreferenceStore> tipChannelProvider;

  public final Provider<EmotionCatalog> serviceProvider;

  // Set by the constructor; selects which presenter get() builds.
  public final int variant;

  // The trailing parameter only tells this overload apart.
  public LargeScreenFactory(ModuleHolder module, Provider viewModelProvider,
      Provider serviceProvider,
      Provider storeProvider, Provider delegateProvider, Provider diaryServiceProvider, Provider preferencesStoreProvider,
      Provider tipChannelProvider, ModuleOptionsA moduleOptionsA) {
    // Variant 3 has no case label of its own; the default branch of get() builds it.
    this.variant = 3;
    this.module = module;
    this.viewModelProvider = viewModelProvider;
    this.serviceProvider = serviceProvider;
    this.storeProvider = storeProvider;
    this.delegateProvider = delegateProvider;
    this.diaryServiceProvider = diaryServiceProvider;
    this.preferencesStoreProvider = preferencesStoreProvider;
    this.tipChannelProvider = tipChannelProvider;
  }

  /**
   * The overloads differ only in module type and in whether a ModuleOptionsA is passed.
   * ComponentModule alone gives variant 0, ModuleHolder alone 1, ComponentModule with options 2,
   * and ModuleHolder with options 3.
   */
  public LargeScreenFactory(ComponentModule module, Provider viewModelProvider,
      Provider serviceProvider,
      Provider storeProvider, Provider delegateProvider,
      Provider diaryServiceProvider,
      Provider preferencesStoreProvider,
      Provider tipChannelProvider) {
    this.variant = 0;
    this.module = module;
    this.viewModelProvider = viewModelProvider;
    this.serviceProvider = serviceProvider;
    this.storeProvider = storeProvider;
    this.delegateProvider = delegateProvider;
    this.diaryServiceProvider = diaryServiceProvider;
    this.preferencesStoreProvider = preferencesStoreProvider;
    this.tipChannelProvider = tipChannelProvider;
  }

  // The trailing parameter only tells this overload apart.
  public LargeScreenFactory(ComponentModule module,
      Provider viewModelProvider, Provider serviceProvider,
      Provider storeProvider, Provider delegateProvider,
      Provider diaryServiceProvider, Provider preferencesStoreProvider,
      Provider tipChannelProvider, ModuleOptionsA moduleOptionsA) {
    this.variant = 2;
    this.module = module;
    this.viewModelProvider = viewModelProvider;
    this.serviceProvider = serviceProvider;
    this.storeProvider = storeProvider;
    this.delegateProvider = delegateProvider;
    this.diaryServiceProvider = diaryServiceProvider;
    this.preferencesStoreProvider = preferencesStoreProvider;
    this.tipChannelProvider = tipChannelProvider;
  }

  public LargeScreenFactory(ModuleHolder module, Provider viewModelProvider,
      Provider serviceProvider,
      Provider storeProvider, Provider delegateProvider,
      Provider diaryServiceProvider, Provider preferencesStoreProvider,
      Provider tipChannelProvider) {
    this.variant = 1;
    this.module = module;
    this.viewModelProvider = viewModelProvider;
    this.serviceProvider = serviceProvider;
    this.storeProvider = storeProvider;
    this.delegateProvider = delegateProvider;
    this.diaryServiceProvider = diaryServiceProvider;
    this.preferencesStoreProvider = preferencesStoreProvider;
    this.tipChannelProvider = tipChannelProvider;
  }

  @Override
  public Object get() {
    // Each branch fetches all seven slots before any null check and casts each value to the type
    // its presenter takes. A provider that yields another type fails with ClassCastException at
    // that cast.
    switch (variant) {
      case 0: {
        ComponentModule module = (ComponentModule) this.module;
        MainFragment2 viewModel = viewModelProvider.get();
        EmotionCatalog catalogService = serviceProvider.get();
        BillingStore billingStore = storeProvider.get();
        // Only variant 0 wraps a provider lazily. The billing service is not created here but on
        // the first Lazy.get(), and it is reused after that.
        Lazy<BillingService> billingService = DoubleCheck.lazy(delegateProvider);
        CatalogProductPresenterDelegate productDelegate = diaryServiceProvider.get();
        CustomItemPresenterDelegate customItemDelegate = preferencesStoreProvider.get();
        PreferenceStore preferencesStore = tipChannelProvider.get();
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        Intrinsics.checkNotNullParameter(catalogService, "catalogService");
        Intrinsics.checkNotNullParameter(billingStore, "billingStore");
        Intrinsics.checkNotNullParameter(billingService, "billingService");
        Intrinsics.checkNotNullParameter(productDelegate, "productDelegate");
        Intrinsics.checkNotNullParameter(customItemDelegate, "customItemDelegate");
        Intrinsics.checkNotNullParameter(preferencesStore, "preferencesStore");
        // RatingPresenter takes billingService before billingStore, the reverse of the order in
        // which they were fetched.
        return new RatingPresenter(viewModel, catalogService, billingService, billingStore, productDelegate, customItemDelegate, preferencesStore);
      }

      case 1: {
        // Casting to ModuleHolder matches what the variant-1 constructor stored. It runs before
        // any provider is called, so a wrong module type fails here first.
        ModuleHolder module = (ModuleHolder) this.module;
        // Casting through Object lets a value whose field is typed for MainFragment2 be taken as a
        // DiaryState. Every slot in variants 1 to 3 is read the same way.
        DiaryState viewModel = (DiaryState) (Object) viewModelProvider.get();
        MainFragmentNavigator router = (MainFragmentNavigator) (Object) serviceProvider.get();
        SettingsState mainChannel = (SettingsState) (Object) storeProvider.get();
        DiaryFlows diaryStore = (DiaryFlows) (Object) delegateProvider.get();
        DiaryService diaryService = (DiaryService) (Object) diaryServiceProvider.get();
        PreferenceStore preferencesStore = (PreferenceStore) (Object) preferencesStoreProvider.get();
        FlagState tipChannel = (FlagState) (Object) tipChannelProvider.get();
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        Intrinsics.checkNotNullParameter(router, "router");
        Intrinsics.checkNotNullParameter(mainChannel, "mainChannel");
        Intrinsics.checkNotNullParameter(diaryStore, "diaryStore");
        Intrinsics.checkNotNullParameter(diaryService, "diaryService");
        Intrinsics.checkNotNullParameter(preferencesStore, "preferencesStore");
        Intrinsics.checkNotNullParameter(tipChannel, "tipChannel");
        // DiaryPresenter receives its seven values in the order they were fetched.
        return new DiaryPresenter(viewModel, router, mainChannel, diaryStore, diaryService, preferencesStore, tipChannel);
      }

      case 2: {
        // Builds an EmotionPresenterDelegate from the editor component, the diary router, the
        // diary and people services, and three channel states.
        ComponentModule module = (ComponentModule) this.module;
        EditorFragmentComponent viewModel = (EditorFragmentComponent) (Object) viewModelProvider.get();
        DiaryRouter router = (DiaryRouter) (Object) serviceProvider.get();
        DiaryService diaryService = (DiaryService) (Object) storeProvider.get();
        PeopleRepository peopleService = (PeopleRepository) (Object) delegateProvider.get();
        TimestampState modalCatalogChannel = (TimestampState) (Object) diaryServiceProvider.get();
        ContentState curtainChannel = (ContentState) (Object) preferencesStoreProvider.get();
        HistoryState peopleChannel = (HistoryState) (Object) tipChannelProvider.get();
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        Intrinsics.checkNotNullParameter(router, "router");
        Intrinsics.checkNotNullParameter(diaryService, "diaryService");
        Intrinsics.checkNotNullParameter(peopleService, "peopleService");
        Intrinsics.checkNotNullParameter(modalCatalogChannel, "modalCatalogChannel");
        Intrinsics.checkNotNullParameter(curtainChannel, "curtainChannel");
        Intrinsics.checkNotNullParameter(peopleChannel, "peopleChannel");
        // Here router is passed before viewModel, the reverse of the fetch order; the other five
        // arguments follow the fetch order.
        return new EmotionPresenterDelegate(router, viewModel, diaryService, peopleService, modalCatalogChannel, curtainChannel, peopleChannel);
      }

      // Reached only with variant 3, since the constructors set no value other than 0 to 3.
      default: {
        ModuleHolder module = (ModuleHolder) this.module;
        SearchScreen viewModel = (SearchScreen) (Object) viewModelProvider.get();
        SearchRoute router = (SearchRoute) (Object) serviceProvider.get();
        SearchFilterPresenterDelegate filterDelegate = (SearchFilterPresenterDelegate) (Object) storeProvider.get();
        Navigator searchService = (Navigator) (Object) delegateProvider.get();
        DiaryService diaryService = (DiaryService) (Object) diaryServiceProvider.get();
        Repository searchStore = (Repository) (Object) preferencesStoreProvider.get();
        DiaryFlows diaryStore = (DiaryFlows) (Object) tipChannelProvider.get();
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        Intrinsics.checkNotNullParameter(router, "router");
        Intrinsics.checkNotNullParameter(filterDelegate, "filterDelegate");
        Intrinsics.checkNotNullParameter(searchService, "searchService");
        Intrinsics.checkNotNullParameter(diaryService, "diaryService");
        Intrinsics.checkNotNullParameter(searchStore, "searchStore");
        Intrinsics.checkNotNullParameter(diaryStore, "diaryStore");
        // SearchPresenter receives its values in fetch order; filterDelegate comes from the slot
        // the field names storeProvider.
        return new SearchPresenter(viewModel, router, filterDelegate, searchService, diaryService, searchStore, diaryStore);
      }
    }
  }
}
