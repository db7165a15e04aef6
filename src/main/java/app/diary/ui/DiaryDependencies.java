/*
 * Lists the five services the diary component takes from outside its own graph. Each method must
 * return non-null, because the component's providers throw on null.
 */
package app.diary.ui;

import app.billing.DiaryService;
import app.channels.FlagState;
import app.channels.SettingsState;
import app.settings.DiaryFlows;
import app.settings.PreferenceStore;

public interface DiaryDependencies {
    PreferenceStore resources();

    DiaryService getRouter();

    DiaryFlows getMapper();

    SettingsState getCatalogRepository();

    FlagState getMediaStore();
}
