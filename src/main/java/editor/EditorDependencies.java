/*
 * Lists the outside objects the editor component needs, one getter per type. The component reads
 * each one through a provider that throws if its getter returns null.
 */
package editor;

import app.billing.DiaryService;
import app.billing.PeopleRepository;
import app.channels.ContentState;
import app.channels.FlagState;
import app.channels.HistoryState;
import app.channels.ItemListState;
import app.channels.TimestampState;
import app.settings.PeopleStore;
import app.settings.PreferenceStore;

public interface EditorDependencies {
  PeopleStore getMoodRepository();

  PeopleRepository getSettingsStore();

  ItemListState getClock();

  HistoryState getSession();

  ContentState getController();

  PreferenceStore resources();

  TimestampState getPreferences();

  FlagState getMediaStore();

  DiaryService getRouter();
}
