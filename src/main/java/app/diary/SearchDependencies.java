/*
 * Lists the app-level objects the search graph needs; SearchComponentImpl wraps each getter in a
 * provider that rejects a null result.
 */
package app.diary;

import app.billing.DiaryService;
import app.billing.Navigator;
import app.channels.ContentState;
import app.channels.HistoryState;
import app.channels.ItemListState;
import app.channels.TimestampState;
import app.settings.DiaryFlows;
import app.settings.Repository;

public interface SearchDependencies {
    Repository getRepository();

    Navigator getNavigator();

    ContentState getController();

    DiaryService getRouter();

    ItemListState getClock();

    HistoryState getSession();

    DiaryFlows getMapper();

    TimestampState getPreferences();
}
