package app.diary.ui;

/**
 * Module of the diary page's component. It provides nothing itself: the component builds the
 * navigator and the presenter through the app-wide factories.
 */
public final class DiaryModule {
}
