/*
 * Builds one of two services from four stored providers, chosen by the mode given at construction.
 * get() calls all four providers first, then null-checks the module and each value, then
 * constructs a new service. Nothing is cached, so repeated calls give separate services. The
 * providers are read by position, so what each one yields depends on the mode.
 */
package app.di;

import android.content.Context;

import app.billing.ReminderService;
import app.billing.TagsService;
import component.ComponentModule;
import app.data.DiaryDatabaseHolder;
import app.settings.AppStore;
import app.settings.PreferenceStore;
import app.settings.ReminderStore;
import app.settings.TagsStore;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class ServiceFactory2 implements javax.inject.Provider {
  // 0 builds the reminder service, any other value the tags service.
  public final int mode;

  public final ComponentModule module;

  public final javax.inject.Provider<Context> contextProvider;

  /**
   * The names fit mode 0 only; in the other mode preferencesProvider yields the AppStore and
   * appStoreProvider the PreferenceStore, the reverse of their names.
   */
  public final javax.inject.Provider<PreferenceStore> preferencesProvider;

  public final javax.inject.Provider<AppStore> appStoreProvider;

  public final javax.inject.Provider<ReminderStore> reminderStoreProvider;

  public ServiceFactory2(
      ComponentModule module,
      javax.inject.Provider contextProvider,
      javax.inject.Provider preferencesProvider,
      javax.inject.Provider appStoreProvider,
      javax.inject.Provider reminderStoreProvider,
      int mode) {
    // Not range-checked: for example 1, 5 and -1 all build a TagsService.
    this.mode = mode;
    this.module = module;
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
    this.appStoreProvider = appStoreProvider;
    this.reminderStoreProvider = reminderStoreProvider;
  }

  @Override
  public Object get() {
    switch (mode) {
      case 0: {
        ComponentModule module = this.module;
        Context context = contextProvider.get();
        PreferenceStore preferences = preferencesProvider.get();
        AppStore appStore = appStoreProvider.get();
        ReminderStore reminderStore = reminderStoreProvider.get();
        // All four providers have already run when this check fails, so any side effects of
        // building those values still happen.
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(preferences, "preferences");
        Intrinsics.checkNotNullParameter(appStore, "appStore");
        Intrinsics.checkNotNullParameter(reminderStore, "reminderStore");
        // Each call gives a new ReminderService sharing whatever instances the providers return.
        return new ReminderService(
            context,
            preferences,
            appStore,
            reminderStore
        );
      }
      default: {
        // In this mode the providers hold the tags store, app store, preferences and database.
        ComponentModule module = this.module;
        TagsStore tagsStore = (TagsStore) (Object) contextProvider.get();
        AppStore appStore = (AppStore) (Object) preferencesProvider.get();
        PreferenceStore preferences = (PreferenceStore) (Object) appStoreProvider.get();
        // The cast goes through Object because the field is declared as a ReminderStore provider;
        // a value of any other type fails with ClassCastException at this line.
        DiaryDatabaseHolder databaseProvider = (DiaryDatabaseHolder) (Object) reminderStoreProvider.get();
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(tagsStore, "tagsStore");
        Intrinsics.checkNotNullParameter(appStore, "appStore");
        Intrinsics.checkNotNullParameter(preferences, "preferences");
        Intrinsics.checkNotNullParameter(databaseProvider, "databaseProvider");
        return new TagsService(tagsStore, appStore, preferences, databaseProvider);
      }
    }
  }
}
