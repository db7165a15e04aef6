/*
 * Creates one of four services for the dependency graph, picked by kind, each from two upstream
 * providers: kind 0 a PeopleRepository, kind 1 a TelegramIconLoader, kind 2 a RedDotPreferences,
 * and any other kind a Navigator. The two provider fields are positional slots whose names fit
 * only kind 0, and what each must yield depends on kind. get() pulls both dependencies, checks
 * owner and each dependency for null, then constructs a new object on every call.
 */
package app.di;

import android.content.Context;

import java.util.Objects;

import app.billing.Navigator;
import app.billing.PeopleRepository;
import app.billing.RedDotPreferences;
import app.billing.TelegramIconLoader;
import app.channels.SettingsState;
import component.ComponentModule;
import app.data.DiaryDatabaseHolder;
import javax.inject.Provider;
import app.settings.CatalogStore;
import app.settings.PeopleStore;
import app.settings.PreferenceStore;
import app.settings.Repository;
import kotlin.jvm.internal.Intrinsics;

public final class ServiceFactory implements Provider {
    public final ComponentModule owner;
    public final int kind;
    public final Provider peopleStoreProvider;
    public final Provider databaseSource;

    public ServiceFactory(ComponentModule owner, Provider peopleStoreProvider, Provider databaseSource, int kind) {
        this.kind = kind;
        // All branches store the same three references, so kind only matters later in get().
        switch (kind) {
            case 1 -> {
                this.owner = owner;
                this.peopleStoreProvider = peopleStoreProvider;
                this.databaseSource = databaseSource;
            }
            case 2 -> {
                this.owner = owner;
                this.peopleStoreProvider = peopleStoreProvider;
                this.databaseSource = databaseSource;
            }
            case 3 -> {
                this.owner = owner;
                this.peopleStoreProvider = peopleStoreProvider;
                this.databaseSource = databaseSource;
            }
            default -> {
                this.owner = owner;
                this.peopleStoreProvider = peopleStoreProvider;
                this.databaseSource = databaseSource;
            }
        }
    }

    @Override
    public Object get() {
        return switch (kind) {
            case 0 -> {
                ComponentModule owner = this.owner;
                // Kind 0: the first slot must yield a PeopleStore and the second a
                // DiaryDatabaseHolder; a provider returning another type fails the cast with
                // ClassCastException.
                PeopleStore peopleStore = (PeopleStore) peopleStoreProvider.get();
                DiaryDatabaseHolder databaseHolder = (DiaryDatabaseHolder) databaseSource.get();
                // Both providers have already run by now, so their work happens even when owner is
                // null and the call then throws.
                Objects.requireNonNull(owner);
                Intrinsics.checkNotNullParameter(peopleStore, "peopleStore");
                // The name reported on failure is "databaseProvider", which differs from the local
                // variable; search for that string when tracing such an error.
                Intrinsics.checkNotNullParameter(databaseHolder, "databaseProvider");
                yield new PeopleRepository(peopleStore, databaseHolder);
            }
            case 1 -> {
                ComponentModule owner = this.owner;
                // Kind 1 reuses peopleStoreProvider for a Context and databaseSource for a
                // PreferenceStore.
                Context context = (Context) peopleStoreProvider.get();
                PreferenceStore preferencesStore = (PreferenceStore) databaseSource.get();
                Objects.requireNonNull(owner);
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(preferencesStore, "preferencesStore");
                yield new TelegramIconLoader(context, preferencesStore);
            }
            case 2 -> {
                ComponentModule owner = this.owner;
                PreferenceStore preferencesStore = (PreferenceStore) peopleStoreProvider.get();
                // Kind 2 expects a PreferenceStore and then a SettingsState, the type
                // ModuleFactory kind 2 builds.
                SettingsState mainChannel = (SettingsState) databaseSource.get();
                Objects.requireNonNull(owner);
                Intrinsics.checkNotNullParameter(preferencesStore, "preferencesStore");
                Intrinsics.checkNotNullParameter(mainChannel, "mainChannel");
                yield new RedDotPreferences(preferencesStore, mainChannel);
            }
            default -> {
                ComponentModule owner = this.owner;
                // Any kind other than 0 to 2 expects a Repository in the first slot and a
                // CatalogStore in the second, whatever the field names say.
                Repository searchStore = (Repository) peopleStoreProvider.get();
                CatalogStore catalogStore = (CatalogStore) databaseSource.get();
                Objects.requireNonNull(owner);
                Intrinsics.checkNotNullParameter(searchStore, "searchStore");
                Intrinsics.checkNotNullParameter(catalogStore, "catalogStore");
                yield new Navigator(searchStore, catalogStore);
            }
        };
    }
}
