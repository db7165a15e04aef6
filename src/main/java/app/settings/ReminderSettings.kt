package app.settings

/** The reminders store under the name ReminderService uses. */
typealias ReminderSettings = ReminderStore
