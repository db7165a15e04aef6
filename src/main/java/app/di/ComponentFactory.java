/*
 * Supplies one of three objects on demand, chosen by which constructor ran: a PreferenceStore, a
 * CatalogSearchDelegate or a TimePickerListener. Each get() pulls fresh values from the two stored
 * providers, null-checks the module and both values, then constructs a new object. Nothing is
 * cached here, so a caller that needs one shared instance must wrap this provider.
 */
package app.di;

import android.content.Context;

import app.billing.DiaryService;
import component.ComponentModule;
import app.catalog.CatalogModalViewModel;
import editor.EditorFragmentComponent;
import app.module.ModuleHolder;
import app.editor.presenter.TimePickerListener;
import app.ratings.CatalogSearchDelegate;
import app.settings.AppStore;
import app.settings.CatalogStore;
import app.settings.PreferenceStore;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import util.ModuleOptionsA;

public final class ComponentFactory implements javax.inject.Provider {
  // 0 builds the preference store, 1 the ratings presenter, 2 the time picker listener.
  public final int mode;

  /**
   * Typed Object because it holds a ModuleHolder for mode 0 and a ComponentModule otherwise; get()
   * casts it back according to mode, so a mismatched module fails there.
   */
  public final Object module;

  /**
   * Only mode 0 reads these two providers under their declared types; modes 1 and 2 cast what they
   * return to a view model and a store or service.
   */
  public final javax.inject.Provider<Context> contextProvider;

  public final javax.inject.Provider<AppStore> appStoreProvider;

  public ComponentFactory(
      ComponentModule module,
      javax.inject.Provider contextProvider,
      javax.inject.Provider appStoreProvider) {
    this.mode = 1;
    this.module = module;
    this.contextProvider = contextProvider;
    this.appStoreProvider = appStoreProvider;
  }

  public ComponentFactory(
      ComponentModule module,
      javax.inject.Provider contextProvider,
      javax.inject.Provider appStoreProvider,
      ModuleOptionsA editor) {
    // This is the only constructor that sets 2, so the default branch of get() is reached only
    // through it.
    this.mode = 2;
    this.module = module;
    this.contextProvider = contextProvider;
    this.appStoreProvider = appStoreProvider;
  }

  public ComponentFactory(
      ModuleHolder module,
      javax.inject.Provider contextProvider,
      javax.inject.Provider appStoreProvider) {
    this.mode = 0;
    this.module = module;
    this.contextProvider = contextProvider;
    this.appStoreProvider = appStoreProvider;
  }

  @Override
  public Object get() {
    switch (mode) {
      case 0: {
        ModuleHolder module = (ModuleHolder) this.module;
        Context context = contextProvider.get();
        AppStore appStore = appStoreProvider.get();
        // The module is checked although this branch reads nothing from it, and both providers
        // have already been called by then; a null module makes every get() throw.
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(appStore, "appStore");
        // Only the store's state field is passed on, read at this call, so each new
        // PreferenceStore takes whatever state object the AppStore holds at that moment.
        return new PreferenceStore(context, appStore.state);
      }
      case 1: {
        ComponentModule module = (ComponentModule) this.module;
        CatalogModalViewModel viewModel = (CatalogModalViewModel) (Object) contextProvider.get();
        CatalogStore catalogStore = (CatalogStore) (Object) appStoreProvider.get();
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        Intrinsics.checkNotNullParameter(catalogStore, "catalogStore");
        return new CatalogSearchDelegate(viewModel, catalogStore);
      }
      default: {
        ComponentModule module = (ComponentModule) this.module;
        EditorFragmentComponent viewModel = (EditorFragmentComponent) (Object) contextProvider.get();
        DiaryService diaryService = (DiaryService) (Object) appStoreProvider.get();
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        Intrinsics.checkNotNullParameter(diaryService, "diaryService");
        return new TimePickerListener(viewModel, diaryService);
      }
    }
  }
}
