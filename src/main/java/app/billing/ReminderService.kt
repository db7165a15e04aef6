package app.billing

import android.content.Context
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.notify.NotificationHelper
import app.reminders.ReminderItem
import app.settings.AppSettings
import app.settings.PreferencesStore
import app.settings.ReminderSettings
import io.prirerix.feelingsdiary.R
import io.prirerix.feelingsdiary.di.injectable.service.worker.ReminderWorker
import java.util.Calendar
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * Main class for reminders
 * @constructor via DI
 * @param context application-level context
 * @param preferencesStore app's preferences
 * @param appSettings application settings
 * @param reminder holder for saved reminders
 */
@Singleton
internal class ReminderService @Inject constructor(
    context: Context,
    preferencesStore: PreferencesStore,
    appSettings: AppSettings,
    private val reminder: ReminderSettings
) {
    companion object {
        private const val REMINDER_WORK_TAG = "REMINDER_WORK_TAG"
    }

    /**
     * Reminder storage
     */
    private var reminders by preferencesStore.compactViewFlow.value
    private var makeReminders by preferencesStore.getLockFlow()

    /**
     * Schedules and cancels reminder work
     */
    private val workManager: WorkManager

    init {
        workManager = WorkManager.getInstance(context)

        val remindersString = reminders
        if (remindersString == null) {
            // No stored value means the default reminder is added, which also enables and
            // schedules it.
            addReminder(defaultReminder)
        } else {
            // each reminder is stored as its packed integer form
            val reminderValues = remindersString.map {
                // Packed layout: bits 0–6 are the seven week-day flags in constructor order, bits
                // 7–11 the hours (0–31), bits 12–17 the minutes (0–63), and bit 18 the sound flag.
                // Example: 21:00 with sound and only the first day set is 1 + 21·128 + 262144 =
                // 264833. A non-numeric string throws NumberFormatException.
                val value = it.toInt()
                ReminderItem(
                    ReminderItem.WeekDays(
                        (value and 1) != 0,
                        (value shr 1 and 1) != 0,
                        (value shr 2 and 1) != 0,
                        (value shr 3 and 1) != 0,
                        (value shr 4 and 1) != 0,
                        (value shr 5 and 1) != 0,
                        (value shr 6 and 1) != 0
                    ),
                    value shr 7 and 0x1f,
                    value shr 12 and 0x3f,
                    (value shr 18 and 1) != 0
                )
            }
            // Decoded reminders are only stored here, and scheduling is left to the collector
            // below.
            saveReminders(reminderValues)
        }

        appSettings.appScope.launch {
            // false cancels all work, true with no reminders installs the default, and true
            // otherwise reschedules every stored reminder.
            preferencesStore.getLockFlow().collect {
                if (!it) {
                    cancelWork()
                } else if (reminder.reminders.isEmpty()) {
                    addReminder(defaultReminder)
                } else {
                    scheduleWork(reminder.reminders)
                }
            }
        }

        NotificationHelper.ensureChannel(
            context,
            "channel_reminders",
            R.string.channel_name_reminder
        )
    }

    /**
     * Cancels subscription work of notifications
     */
    private fun cancelWork() {
        workManager.cancelAllWorkByTag(REMINDER_WORK_TAG)
    }

    /**
     * Saves reminders to the current preferences
     * @param values subscription time data
     */
    private fun saveReminders(values: List<ReminderItem>) {
        // Lists of more than one reminder are kept sorted by timeHash.
        reminder.reminders = if (values.size > 1) values.sortedBy { it.timeHash } else values.toList()
    }

    /**
     * Schedules work on reminders with workingManager
     * @param values subscription time data
     */
    private fun scheduleWork(values: List<ReminderItem>) {
        val currentCalendar = Calendar.getInstance()
        val currentTime = currentCalendar.timeInMillis
        // All tagged work is cancelled first, so each call replaces the whole scheduled set.
        cancelWork()

        for (value in values) {
            currentCalendar.set(Calendar.HOUR_OF_DAY, value.hours)
            currentCalendar.set(Calendar.MINUTE, value.minutes)
            currentCalendar.set(Calendar.SECOND, 0)

            // The time is placed on today's date, and a time already past gets one day added.
            // Example: at 22:30 a 21:00 reminder gives −1.5 h, so it waits 22.5 h.
            val timeAfter = currentCalendar.timeInMillis - currentTime
            val waitTime =
                if (timeAfter < 0L) timeAfter + TimeUnit.DAYS.toMillis(1L)
                else timeAfter
            val weekDays = value.weekDays
            val data = workDataOf(
                "KEY_WEEK_DAYS" to booleanArrayOf(
                    weekDays.sunday,
                    weekDays.monday,
                    weekDays.tuesday,
                    weekDays.wednesday,
                    weekDays.thursday,
                    weekDays.friday,
                    weekDays.saturday,
                ),
                "KEY_WITH_SOUND" to value.withSound
            )

            // The request repeats every 24 hours. The week-day flags travel only as input data, in
            // Sunday-to-Saturday order, as the worker reads them by DAY_OF_WEEK.
            val request = PeriodicWorkRequestBuilder<ReminderWorker>(
                24L, TimeUnit.HOURS
            )
                .setInitialDelay(waitTime, TimeUnit.MILLISECONDS)
                .addTag(REMINDER_WORK_TAG)
                .setInputData(data)
                .build()
            workManager.enqueue(request)
        }
    }

    /**
     * Transformer of reminder structure
     * @param reminderAction function for conversion
     */
    private fun updateReminders(reminderAction: MutableList<ReminderItem>.() -> Unit) {
        val reminders = reminder.reminders.toMutableList().apply {
            reminderAction()
        }

        // init parses these strings back with toInt, so each must be the item's packed integer.
        // The set also drops duplicates.
        this.reminders = reminders.map { it.toString() }.toSet()

        saveReminders(reminders)
        // This writes the flag the init collector observes, so an empty list turns reminders off.
        makeReminders = reminders.isNotEmpty()
        scheduleWork(reminders)
    }

    /**
     * Changes the reminders with [reminderAction] (the reminders screen's edits), then stores and
     * schedules them
     */
    fun dispatch(reminderAction: MutableList<ReminderItem>.() -> Unit) {
        updateReminders(reminderAction)
    }

    /**
     * Registers scheduled date for reminders
     * @param reminder data about time interval
     */
    fun addReminder(reminder: ReminderItem) {
        updateReminders {
            // Removing first keeps an equal reminder from being stored twice.
            remove(reminder)
            add(reminder)
        }
    }

    /**
     * Default time interval for reminders
     */
    private val defaultReminder: ReminderItem
        get() = ReminderItem(
            ReminderItem.WeekDays(
                monday = true,
                tuesday = true,
                wednesday = false,
                thursday = true,
                friday = false,
                saturday = true,
                sunday = false
            ),
            hours = 21,
            minutes = 0,
            withSound = true
        )
}
