/*
 * Exposes the settings channel that the main screen's component graph draws on.
 */
package app.main.di;

import app.channels.SettingsState;

public interface AppComponent {
    SettingsState getMainChannel();
}
