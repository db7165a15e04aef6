package theme

import android.app.Activity
import androidx.appcompat.app.AppCompatDelegate
import app.settings.PreferenceStore
import di.Injector
import io.prirerix.feelingsdiary.R

/**
 * Applies the theme chosen in the settings (pref_app_theme). The app has one DayNight theme, so
 * the choice is the night mode: the values of entry_values_app_theme are system, light and dark.
 */
class ThemeHelper {

    /** The settings of the app component, which must be built before. */
    val preferences: PreferenceStore = Injector.appComponent.preferencesStore()

    /**
     * Call before super.onCreate, so that the activity is created with the chosen mode. An
     * unknown or missing value follows the system.
     */
    fun applyTheme(activity: Activity, theme: String?) {
        val values = activity.resources.getStringArray(R.array.entry_values_app_theme)
        val mode = when (theme) {
            values[1] -> AppCompatDelegate.MODE_NIGHT_NO
            values[2] -> AppCompatDelegate.MODE_NIGHT_YES
            else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        }
        AppCompatDelegate.setDefaultNightMode(mode)
    }
}
