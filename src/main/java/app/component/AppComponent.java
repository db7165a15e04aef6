/*
 * Gathers the screens' and features' dependency interfaces, plus two other interfaces also named
 * AppComponent, into one contract, so a single implementation can serve each of them. The getters
 * declared here add more access to app-wide stores, states and services. Several of them return
 * the same type under two names, and the implementation answers both names from one provider.
 */
package app.component;

import app.billing.AppUpdateService;
import app.billing.DiaryBackup;
import app.billing.EmotionCatalog;
import app.billing.PeopleRepository;
import app.billing.RedDotPreferences;
import app.billing.ReminderService;
import app.billing.TagsService;
import app.billing.TelegramIconLoader;
import app.billing.WindowInsetsHolder;
import app.channels.FlagState;
import app.channels.HistoryState;
import app.channels.ItemListState;
import app.channels.SettingsState;
import app.channels.TextResourceState;
import app.channels.TimestampState;
import app.data.DiaryDatabaseHolder;
import app.settings.AppStore;
import app.settings.DiaryFlows;
import app.settings.PeopleStore;
import app.settings.ReminderStore;
import app.settings.TagsStore;
import app.catalog.CatalogDependencies;
import app.catalog2.CatalogComponent;
import app.curtain.ControllerProvider;
import app.diary.SearchDependencies;
import app.diary.ui.DiaryDependencies;
import app.people.PeopleComponent;
import app.persons.PersonDependencies;
import app.preferences.PreferencesDependencies;
import app.search.StateProvider;
import app.tags.TagsDependencies;
import editor.EditorDependencies;

/**
 * The two other AppComponent interfaces are written with full package names because importing
 * either would clash with this interface's own simple name.
 */
public interface AppComponent extends
        CatalogComponent,
        DiaryDependencies,
        app.main.di.AppComponent,
        EditorDependencies,
        CatalogDependencies,
        PeopleComponent,
        PersonDependencies,
        TagsDependencies,
        PreferencesDependencies,
        SearchDependencies,
        ControllerProvider,
        app.injection.AppComponent,
        StateProvider {

    // The app-wide objects under the component's own names.
    AppStore getAppStore();

    TagsStore getTagsStore();

    RedDotPreferences getRedDotPreferences();

    DiaryDatabaseHolder getDiaryDatabaseHolder();

    PeopleRepository getPeopleRepository();

    ItemListState getItemListState();

    EmotionCatalog getEmotionCatalog();

    PeopleStore getPeopleStore();

    HistoryState getHistoryState();

    DiaryFlows getDiaryFlows();

    SettingsState getSettingsState();

    FlagState getFlagState();

    TagsService getTagsService();

    TextResourceState getTextResourceState();

    TimestampState getTimestampState();

    DiaryBackup getDiaryBackup();

    TelegramIconLoader getTelegramIconLoader();

    ReminderService getReminderService();

    AppUpdateService getAppUpdateService();

    /**
     * Same type as getTimestampState, and the implementation returns the same provider's object
     * for both.
     */
    TimestampState getLatestTimestampState();

    WindowInsetsHolder getWindowInsetsHolder();

    /**
     * Typed as ReminderStore, and served from the same provider as lockService.
     */
    ReminderStore getHeaderState();

    /**
     * Duplicates getRedDotPreferences under a shorter name, and both resolve to one instance.
     */
    RedDotPreferences getRedDotPrefs();
}
