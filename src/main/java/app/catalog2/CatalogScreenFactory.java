/*
 * Builds a new CatalogPresenter on every get() from a module and sixteen injected providers. The
 * constructor only stores the providers. get() calls fifteen of them, wraps the billing service
 * provider in a lazy handle instead of calling it, checks every value is non-null under its
 * parameter name, and passes them all to the presenter. The module is null-checked but not
 * otherwise used. Nothing is cached between calls, so whether dependencies are shared depends on
 * how each provider is scoped.
 */
package app.catalog2;

import java.util.Objects;

import app.billing.BillingService;
import app.billing.DiaryService;
import app.billing.EmotionCatalog;
import app.channels.SettingsState;
import app.ratings.CatalogClickDelegate;
import app.ratings.CatalogProductPresenterDelegate;
import app.ratings.CatalogSearchDelegate;
import app.ratings.CustomItemPresenterDelegate;
import app.ratings.PlaybackBridge;
import app.ratings.RatingPresenter;
import app.settings.BillingStore;
import app.settings.CatalogStore;
import app.settings.DiaryFlows;
import app.settings.PreferenceStore;
import kotlin.jvm.internal.Intrinsics;
import javax.inject.Provider;
import dagger.Lazy;
import dagger.internal.DoubleCheck;
import component.ComponentModule;

/**
 * get() ends in a plain constructor call, so each call returns a different presenter instance.
 */
public final class CatalogScreenFactory implements Provider {
  /**
   * Stored only so get() can null-check it; none of its members is read.
   */
  public final ComponentModule module;

  /**
   * Every field is final and set once. get() asks each provider again on every call, so the
   * providers' own scoping decides whether two presenters share a dependency.
   */
  public final Provider<MainFragment2> viewModelProvider;

  public final Provider<MainRouter> routerProvider;

  public final Provider<SettingsState> mainChannelProvider;

  public final Provider<CatalogStore> catalogStoreProvider;

  public final Provider<DiaryFlows> diaryStoreProvider;

  public final Provider<EmotionCatalog> catalogServiceProvider;

  public final Provider<DiaryService> diaryServiceProvider;

  public final Provider<BillingStore> billingStoreProvider;

  public final Provider<BillingService> billingServiceProvider;

  public final Provider<CatalogClickDelegate> catalogClickProvider;

  public final Provider<RatingPresenter> editCatalogClickProvider;

  public final Provider<CatalogSearchDelegate> catalogSearchProvider;

  public final Provider<PlaybackBridge> emotionClickProvider;

  public final Provider<CustomItemPresenterDelegate> customItemProvider;

  public final Provider<CatalogProductPresenterDelegate> productProvider;

  public final Provider<PreferenceStore> preferencesStoreProvider;

  /**
   * Stores the providers without calling any of them, so no dependency is created until get()
   * runs.
   */
  public CatalogScreenFactory(ComponentModule module,
      Provider<MainFragment2> viewModelProvider, Provider<MainRouter> routerProvider,
      Provider<SettingsState> mainChannelProvider,
      Provider<CatalogStore> catalogStoreProvider, Provider<DiaryFlows> diaryStoreProvider,
      Provider<EmotionCatalog> catalogServiceProvider,
      Provider<DiaryService> diaryServiceProvider, Provider<BillingStore> billingStoreProvider,
      Provider<BillingService> billingServiceProvider,
      Provider<CatalogClickDelegate> catalogClickProvider,
      Provider<RatingPresenter> editCatalogClickProvider,
      Provider<CatalogSearchDelegate> catalogSearchProvider,
      Provider<PlaybackBridge> emotionClickProvider,
      Provider<CustomItemPresenterDelegate> customItemProvider,
      Provider<CatalogProductPresenterDelegate> productProvider,
      Provider<PreferenceStore> preferencesStoreProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
    this.routerProvider = routerProvider;
    this.mainChannelProvider = mainChannelProvider;
    this.catalogStoreProvider = catalogStoreProvider;
    this.diaryStoreProvider = diaryStoreProvider;
    this.catalogServiceProvider = catalogServiceProvider;
    this.diaryServiceProvider = diaryServiceProvider;
    this.billingStoreProvider = billingStoreProvider;
    this.billingServiceProvider = billingServiceProvider;
    this.catalogClickProvider = catalogClickProvider;
    this.editCatalogClickProvider = editCatalogClickProvider;
    this.catalogSearchProvider = catalogSearchProvider;
    this.emotionClickProvider = emotionClickProvider;
    this.customItemProvider = customItemProvider;
    this.productProvider = productProvider;
    this.preferencesStoreProvider = preferencesStoreProvider;
  }

  @Override
  public Object get() {
    ComponentModule module = this.module;
    // All dependencies are fetched before any is checked, so a provider that throws ends get()
    // before the null checks report anything.
    MainFragment2 viewModel = viewModelProvider.get();
    MainRouter router = routerProvider.get();
    SettingsState mainChannel = mainChannelProvider.get();
    CatalogStore catalogStore = catalogStoreProvider.get();
    DiaryFlows diaryStore = diaryStoreProvider.get();
    EmotionCatalog catalogService = catalogServiceProvider.get();
    DiaryService diaryService = diaryServiceProvider.get();
    BillingStore billingStore = billingStoreProvider.get();
    // The billing service provider is not called here. DoubleCheck.lazy calls it on the
    // presenter's first Lazy.get() and returns that same instance afterwards. The non-null check
    // below tests the wrapper, not the service.
    Lazy<BillingService> billingService = DoubleCheck.lazy(billingServiceProvider);
    CatalogClickDelegate catalogClickDelegate = catalogClickProvider.get();
    RatingPresenter editCatalogClickDelegate = editCatalogClickProvider.get();
    CatalogSearchDelegate catalogSearchDelegate = catalogSearchProvider.get();
    PlaybackBridge emotionClickDelegate = emotionClickProvider.get();
    CustomItemPresenterDelegate customItemDelegate = customItemProvider.get();
    CatalogProductPresenterDelegate productDelegate = productProvider.get();
    PreferenceStore preferencesStore = preferencesStoreProvider.get();
    // Each check fails with the given parameter name when a provider returned null, so a missing
    // value shows up here rather than inside the presenter.
    Objects.requireNonNull(module);
    Intrinsics.checkNotNullParameter(viewModel, "viewModel");
    Intrinsics.checkNotNullParameter(router, "router");
    Intrinsics.checkNotNullParameter(mainChannel, "mainChannel");
    Intrinsics.checkNotNullParameter(catalogStore, "catalogStore");
    Intrinsics.checkNotNullParameter(diaryStore, "diaryStore");
    Intrinsics.checkNotNullParameter(catalogService, "catalogService");
    Intrinsics.checkNotNullParameter(diaryService, "diaryService");
    Intrinsics.checkNotNullParameter(billingStore, "billingStore");
    Intrinsics.checkNotNullParameter(billingService, "billingService");
    Intrinsics.checkNotNullParameter(catalogClickDelegate, "catalogClickDelegate");
    Intrinsics.checkNotNullParameter(editCatalogClickDelegate, "editCatalogClickDelegate");
    Intrinsics.checkNotNullParameter(catalogSearchDelegate, "catalogSearchDelegate");
    Intrinsics.checkNotNullParameter(emotionClickDelegate, "emotionClickDelegate");
    Intrinsics.checkNotNullParameter(customItemDelegate, "customItemDelegate");
    Intrinsics.checkNotNullParameter(productDelegate, "productDelegate");
    Intrinsics.checkNotNullParameter(preferencesStore, "preferencesStore");
    // Arguments are passed in the order the CatalogPresenter constructor declares them. The result
    // is returned as Object to satisfy the raw Provider interface.
    return new CatalogPresenter(viewModel, router, mainChannel, catalogStore, diaryStore, catalogService, diaryService, billingStore, billingService, catalogClickDelegate, editCatalogClickDelegate, catalogSearchDelegate, emotionClickDelegate, customItemDelegate, productDelegate, preferencesStore);
  }
}
