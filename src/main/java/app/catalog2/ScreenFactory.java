/*
 * Builds one of five presenters per call from a module and four injected providers. The
 * constructor that was called sets variant, and get() switches on it, reading the same four
 * provider slots as different types in each case: 0 builds a CustomItemPresenterDelegate, 1 a
 * CurtainPresenter, 2 a TagsPresenter, 3 a ProductPresenter and 4 a TipPresenter. Every branch
 * casts the module back to the type its constructor stored, fetches and null-checks its values,
 * and returns a fresh presenter. variant never changes after construction, so an instance always
 * yields the same kind of presenter.
 */
package app.catalog2;

import java.util.Objects;

import app.billing.BillingService;
import app.billing.DiaryService;
import app.billing.EmotionCatalog;
import app.channels.ContentState;
import app.channels.FlagState;
import app.channels.ItemListState;
import app.curtain.CurtainPresenter;
import app.curtain.CurtainScreen;
import app.curtain.CurtainStateAdapter;
import app.editor.presenter.TagsPresenter;
import app.module.ModuleHolder;
import app.preferences.PreferencesViewModel;
import app.preferences2.ProductPresenter;
import app.ratings.CustomItemPresenterDelegate;
import app.search.TipFragmentPresenter;
import app.search.TipModule;
import app.search.TipPresenter;
import app.settings.BillingStore;
import app.settings.PreferenceStore;
import util.Intrinsics;
import util.ModuleOptionsA;
import app.curtain.model.CurtainParams;
import editor.DiaryRouter;
import editor.EditorFragmentComponent;
import javax.inject.Provider;
import component.ComponentModule;
import tipparams.TipParams;

public final class ScreenFactory implements Provider {
  /**
   * Holds a util.Intrinsics, a ComponentModule or a ModuleHolder depending on the constructor.
   * Each case casts it back to its own type and only null-checks it.
   */
  public final Object module;

  /**
   * The slot names and type arguments fit variant 0. In variants 1 and 4 the slots shift:
   * viewModelProvider supplies the params, routerProvider the view model and serviceProvider the
   * router.
   */
  public final Provider<MainFragment2> viewModelProvider;

  public final Provider<MainRouter> routerProvider;

  public final Provider<EmotionCatalog> serviceProvider;

  public final Provider<ContentState> channelProvider;

  // Set by the constructor; selects which presenter get() builds.
  public final int variant;

  /**
   * Overloads are told apart by module type and a trailing ModuleOptionsA. util.Intrinsics alone
   * gives variant 1 and with options 4; ComponentModule alone gives 0 and with options 2;
   * ModuleHolder gives 3.
   */
  public ScreenFactory(Intrinsics module, Provider viewModelProvider,
      Provider routerProvider,
      Provider serviceProvider, Provider channelProvider) {
    this.variant = 1;
    this.module = module;
    this.viewModelProvider = viewModelProvider;
    this.routerProvider = routerProvider;
    this.serviceProvider = serviceProvider;
    this.channelProvider = channelProvider;
  }

  // The trailing parameter only tells this overload apart.
  public ScreenFactory(Intrinsics module, Provider viewModelProvider,
      Provider routerProvider, Provider serviceProvider,
      Provider channelProvider, ModuleOptionsA moduleOptionsA) {
    this.variant = 4;
    this.module = module;
    this.viewModelProvider = viewModelProvider;
    this.routerProvider = routerProvider;
    this.serviceProvider = serviceProvider;
    this.channelProvider = channelProvider;
  }

  public ScreenFactory(ComponentModule module, Provider viewModelProvider,
      Provider routerProvider, Provider serviceProvider,
      Provider channelProvider) {
    this.variant = 0;
    this.module = module;
    this.viewModelProvider = viewModelProvider;
    this.routerProvider = routerProvider;
    this.serviceProvider = serviceProvider;
    this.channelProvider = channelProvider;
  }

  public ScreenFactory(ModuleHolder module, Provider viewModelProvider,
      Provider routerProvider, Provider serviceProvider,
      Provider channelProvider) {
    this.variant = 3;
    this.module = module;
    this.viewModelProvider = viewModelProvider;
    this.routerProvider = routerProvider;
    this.serviceProvider = serviceProvider;
    this.channelProvider = channelProvider;
  }

  // The trailing parameter only tells this overload apart.
  public ScreenFactory(ComponentModule module,
      Provider viewModelProvider, Provider routerProvider,
      Provider serviceProvider, Provider channelProvider,
      ModuleOptionsA moduleOptionsA) {
    this.variant = 2;
    this.module = module;
    this.viewModelProvider = viewModelProvider;
    this.routerProvider = routerProvider;
    this.serviceProvider = serviceProvider;
    this.channelProvider = channelProvider;
  }

  @Override
  public Object get() {
    // Every branch fetches its four values, casts them to the types its presenter takes, checks
    // each is non-null under its parameter name, and returns a new instance. A provider that
    // yields a different type fails with ClassCastException at its cast.
    switch (variant) {
      case 0: {
        ComponentModule module = (ComponentModule) this.module;
        MainFragment2 viewModel = viewModelProvider.get();
        MainRouter router = routerProvider.get();
        EmotionCatalog catalogService = serviceProvider.get();
        ContentState curtainChannel = channelProvider.get();
        Objects.requireNonNull(module);
        // kotlin.jvm.internal.Intrinsics is written out in full because the simple name Intrinsics
        // in this file is the imported util.Intrinsics, the module type of variants 1 and 4.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(router, "router");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(catalogService, "catalogService");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(curtainChannel, "curtainChannel");
        return new CustomItemPresenterDelegate(viewModel, router, catalogService, curtainChannel);
      }

      case 1: {
        Intrinsics module = (Intrinsics) this.module;
        CurtainParams params = (CurtainParams) (Object) viewModelProvider.get();
        CurtainScreen viewModel = (CurtainScreen) (Object) routerProvider.get();
        CurtainStateAdapter router = (CurtainStateAdapter) (Object) serviceProvider.get();
        // channelProvider is already typed as ContentState, so this branch needs no cast for it.
        ContentState channel = channelProvider.get();
        Objects.requireNonNull(module);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(params, "params");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(router, "router");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(channel, "channel");
        return new CurtainPresenter(params, viewModel, router, channel);
      }

      case 2: {
        ComponentModule module = (ComponentModule) this.module;
        EditorFragmentComponent viewModel = (EditorFragmentComponent) (Object) viewModelProvider.get();
        DiaryRouter router = (DiaryRouter) (Object) routerProvider.get();
        DiaryService diaryService = (DiaryService) (Object) serviceProvider.get();
        // The channel slot is recast to ItemListState for the tags presenter.
        ItemListState tagsChannel = (ItemListState) (Object) channelProvider.get();
        Objects.requireNonNull(module);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(router, "router");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(diaryService, "diaryService");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tagsChannel, "tagsChannel");
        return new TagsPresenter(viewModel, router, diaryService, tagsChannel);
      }

      case 3: {
        ModuleHolder module = (ModuleHolder) this.module;
        PreferencesViewModel viewModel = (PreferencesViewModel) (Object) viewModelProvider.get();
        // Variant 3 takes the billing service straight from routerProvider rather than through a
        // Lazy, so it is obtained as soon as this presenter is built.
        BillingService billingService = (BillingService) (Object) routerProvider.get();
        BillingStore billingStore = (BillingStore) (Object) serviceProvider.get();
        PreferenceStore preferencesStore = (PreferenceStore) (Object) channelProvider.get();
        Objects.requireNonNull(module);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(billingService, "billingService");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(billingStore, "billingStore");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(preferencesStore, "preferencesStore");
        return new ProductPresenter(viewModel, billingService, billingStore, preferencesStore);
      }

      // Reached only with variant 4, the one value the constructors set outside 0 to 3.
      default: {
        Intrinsics module = (Intrinsics) this.module;
        TipParams params = (TipParams) (Object) viewModelProvider.get();
        TipFragmentPresenter viewModel = (TipFragmentPresenter) (Object) routerProvider.get();
        TipModule router = (TipModule) (Object) serviceProvider.get();
        FlagState tipChannel = (FlagState) (Object) channelProvider.get();
        Objects.requireNonNull(module);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(params, "params");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(router, "router");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tipChannel, "tipChannel");
        // TipPresenter takes params first, like CurtainPresenter in variant 1.
        return new TipPresenter(params, viewModel, router, tipChannel);
      }
    }
  }
}
