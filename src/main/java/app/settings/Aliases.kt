package app.settings

/*
 * Other names under which the Kotlin code uses the stores of this package.
 */

/** The app-wide store (scope and resources). */
typealias AppSettings = AppStore

/** The preferences of the app. */
typealias PreferencesStore = PreferenceStore
