/*
 * Exercises reminders end to end: the settings row opens a curtain that lists reminders and edits
 * one, and saving or removing a reminder adds or cancels its daily WorkManager work. The reminder
 * worker is then run directly on that work's input to check the notification it posts, and the
 * snooze action's intent is fed to the deferred reminder service. A WorkManager built in
 * workManager before each test runs work on the caller's thread, so enqueued and workOn can query
 * the database straight after each UI step. The helpers read week days from today's date, so the
 * tests hold on whatever day they run.
 */
package io.prirerix.feelingsdiary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.work.Configuration;
import androidx.work.Data;
import androidx.work.WorkInfo;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import app.reminders.ReminderItem;
import io.prirerix.feelingsdiary.android.service.DeferredReminderService;
import io.prirerix.feelingsdiary.di.injectable.service.worker.ReminderWorker;
import io.prirerix.feelingsdiary.screen.root.RootActivity;
import io.prirerix.feelingsdiary.view.WeekDaysView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Reminders from the settings: the list and editor curtains, their daily work, the notification and its snooze. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RemindersTest {
	/**
	 * Application context, used both for the WorkManager and to build workers and look up strings.
	 */
	private final Context context = ApplicationProvider.getApplicationContext();
	private final NotificationManager notifications = context.getSystemService(NotificationManager.class);
	/**
	 * Rebuilt before each test and closed after it, so no enqueued work carries over between
	 * tests.
	 */
	private WorkManagerImpl workManager;
	/**
	 * Set by openReminders; tests that only run the worker leave it null.
	 */
	private RootActivity activity;

	/** WorkManager for this application, on the caller's thread and an in-memory database (what work-testing's helper does). */
	@Before
	public void workManager() {
		// Both executors run tasks inline, so enqueue and cancel calls finish before they return
		// and the assertions need no waiting.
		Configuration configuration = new Configuration.Builder().setExecutor(Runnable::run).setTaskExecutor(Runnable::run).build();
		workManager = new WorkManagerImpl(context, configuration, new WorkManagerTaskExecutor(configuration.getTaskExecutor()), true);
		// Installing the instance as the delegate makes the app's WorkManager.getInstance calls
		// reach this instance and its database.
		WorkManagerImpl.setDelegate(workManager);
	}

	@After
	public void close() {
		TestApp.close();
		// The delegate is cleared and the database closed, so the next test's instance is the only
		// one the app can reach.
		WorkManagerImpl.setDelegate(null);
		workManager.getWorkDatabase().close();
	}

	/** Week-day flags with only the days this many days from today set: Monday first as the screen shows them, else Sunday first as the work carries them. */
	private static boolean[] days(boolean mondayFirst, int... fromToday) {
		boolean[] days = new boolean[7];
		// Calendar gives Sunday as 1 through Saturday as 7. Adding 5 modulo 7 maps Monday to 0,
		// and adding 6 maps Sunday to 0. For example, on a Wednesday (4) with an offset of 3, the
		// Monday-first index is (4+5+3)%7 = 5, Saturday.
		for (int day : fromToday) days[(Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + (mondayFirst ? 5 : 6) + day) % 7] = true;
		return days;
	}

	/** The reminder work waiting to run. */
	private List<WorkSpec> enqueued() throws Exception {
		List<WorkSpec> specs = new ArrayList<>();
		// Only ENQUEUED work counts, so cancelled work is left out. This is how the removal and
		// switch tests see work disappear.
		for (WorkInfo info : workManager.getWorkInfosByTag("REMINDER_WORK_TAG").get()) {
			if (info.getState() == WorkInfo.State.ENQUEUED) specs.add(workManager.getWorkDatabase().workSpecDao().getWorkSpec(info.getId().toString()));
		}
		return specs;
	}

	/** The enqueued daily work of the reminder on these week days. */
	private WorkSpec workOn(boolean[] days) throws Exception {
		for (WorkSpec spec : enqueued()) {
			// Array equality on the Sunday-first flags tells the new reminder's work from the
			// default reminder's work. If none matches, the result is null.
			if (Arrays.equals(spec.input.getBooleanArray("KEY_WEEK_DAYS"), days)) return spec;
		}
		return null;
	}

	/** The reminder worker on this input, as WorkManager makes it when the work is due. */
	private ReminderWorker worker(Data input) {
		// Builds the worker as WorkManager would, with a random id and inline execution, so doWork
		// can be called directly on the test thread.
		return new ReminderWorker(context, new WorkerParameters(UUID.randomUUID(), input, Collections.emptyList(), null, 0, Runnable::run, null, null, null, null));
	}

	/** The reminders list's rows, as shown. */
	private List<String> rows() {
		RecyclerView list = activity.findViewById(R.id.reminders_rv);
		List<String> shown = new ArrayList<>();
		for (int i = 0; i < list.getChildCount(); i++) {
			// A zero width would mean the row was never laid out, so its text would not really be
			// shown.
			assertTrue(list.getChildAt(i).getWidth() > 0);
			TestApp.texts(list.getChildAt(i).findViewById(R.id.reminder_tv_time), shown);
		}
		return shown;
	}

	/** Settings, then its reminders row: the reminders curtain, with the default reminder. */
	private void openReminders() throws Exception {
		TestApp.tipsShown();
		activity = TestApp.launch();
		// The default reminder loads in the background, so the test waits for it before opening
		// the screen that lists it.
		TestApp.settleUntil(() -> !TestApp.component().getHeaderState().getReminders().isEmpty());
		((Toolbar) activity.findViewById(R.id.main_toolbar)).getMenu().performIdentifierAction(R.id.menu_root_preferences, 0);
		TestApp.settle();
		((PreferenceFragmentCompat) TestApp.shownScreen(activity)).findPreference("pref_reminder_schedule").performClick();
		TestApp.settle();
	}

	/** The curtain's add button: the editor page of a new reminder. */
	private void openNewReminder() {
		activity.findViewById(R.id.reminders_iv_add).performClick();
		TestApp.settle();
	}

	/** From the reminders curtain, adds a reminder at 08:30 today and three days on (the toggles hold every day for a new one). */
	private void addReminder() throws Exception {
		openNewReminder();
		TimePicker picker = activity.findViewById(R.id.reminder_time_picker);
		// The setter methods are used so the time is set without going through the picker's own
		// widgets.
		picker.setCurrentHour(8);
		picker.setCurrentMinute(30);
		WeekDaysView toggles = activity.findViewById(R.id.reminder_wdv);
		boolean[] wanted = days(true, 0, 3);
		// A new reminder starts with every day on, so each day outside today and three days on is
		// clicked off.
		for (int i = 0; i < 7; i++) {
			if (!wanted[i]) toggles.getChildAt(i).performClick();
		}
		TestApp.writeScreenshot(activity.getWindow().getDecorView(), "reminder-editor.png");
		activity.findViewById(R.id.reminder_btn_action).performClick();
		TestApp.settle();
	}

	/** On the 12-hour clock a reminder in the hour after midnight reads 12. */
	@Test
	public void midnightReminderIsListedAtTwelve() throws Exception {
		openReminders();
		openNewReminder();
		TimePicker picker = activity.findViewById(R.id.reminder_time_picker);
		picker.setCurrentHour(0);
		picker.setCurrentMinute(30);
		activity.findViewById(R.id.reminder_btn_action).performClick();
		TestApp.settle();
		// The 12-hour list shows 00:30 as 12:30 AM, next to the default 09:00 PM reminder.
		assertEquals(List.of("12:30 AM", "09:00 PM"), rows());
	}

	@Test
	public void addedReminderIsListedSavedAndScheduledDaily() throws Exception {
		openReminders();
		assertEquals(List.of("09:00 PM"), rows());
		openNewReminder();
		assertTrue(activity.findViewById(R.id.reminder_time_picker).isShown());
		// The editor's back arrow returns to the list.
		activity.findViewById(R.id.curtain_footer).findViewById(R.id.btn_back).performClick();
		TestApp.settle();
		assertTrue(activity.findViewById(R.id.reminders_rv).isShown());
		addReminder();
		// Saved, the editor gives way to the list, which shows the new reminder first.
		assertEquals(List.of("08:30 AM", "09:00 PM"), rows());
		assertTrue(activity.findViewById(R.id.reminders_rv).isShown());
		TestApp.writeScreenshot(activity.getWindow().getDecorView(), "reminders.png");
		int mask = 0;
		// Builds a bit mask from the Monday-first flags, bit i for day index i. For example, flags
		// at Monday (0) and Thursday (3) give 1 | 8 = 9.
		for (int i = 0; i < 7; i++) if (days(true, 0, 3)[i]) mask |= 1 << i;
		ReminderItem.WeekDays weekDays = new ReminderItem.WeekDays(false, false, false, false, false, false, false, mask);
		assertEquals(new ReminderItem(weekDays, 8, 30, true), TestApp.component().getHeaderState().getReminders().get(0));
		// The work carries its days Sunday first, unlike the screen.
		WorkSpec work = workOn(days(false, 0, 3));
		assertTrue(work.isPeriodic());
		assertEquals(TimeUnit.DAYS.toMillis(1), work.intervalDuration);
		assertEquals(Boolean.TRUE, work.input.getKeyValueMap().get("KEY_WITH_SOUND"));
		Calendar next = Calendar.getInstance();
		// The next run time computed from the saved work lands at 08:30 local time.
		next.setTimeInMillis(work.calculateNextRunTime());
		assertEquals(8, next.get(Calendar.HOUR_OF_DAY));
		assertEquals(30, next.get(Calendar.MINUTE));
		// Two pieces of work are enqueued: the default reminder's and the new one's.
		assertEquals(2, enqueued().size());
	}

	@Test
	public void workerOnReminderDayPostsNotificationWithSnoozeActions() throws Exception {
		openReminders();
		addReminder();
		// The worker gets exactly the input that the saved reminder's work carries. Today is one
		// of its days, so it posts.
		worker(workOn(days(false, 0, 3)).input).doWork();
		Notification notification = shadowOf(notifications).getNotification(9486);
		assertEquals(context.getString(R.string.reminder_title), notification.extras.getString(Notification.EXTRA_TITLE));
		// Two snooze actions: in ten minutes first, then in an hour.
		assertEquals(2, notification.actions.length);
		assertEquals(context.getString(R.string.remind_in_ten_minutes), notification.actions[0].title.toString());
		assertEquals(context.getString(R.string.remind_in_an_hour), notification.actions[1].title.toString());
	}

	@Test
	public void workerOnAnotherDayPostsNothing() {
		// Days one and four from today leave out today, so the worker posts nothing.
		worker(new Data.Builder().putBooleanArray("KEY_WEEK_DAYS", days(false, 1, 4)).putBoolean("KEY_WITH_SOUND", true).build()).doWork();
		assertEquals(0, shadowOf(notifications).size());
	}

	/** The worker speaks the language chosen in the settings. */
	@Test
	public void workerUsesAppLanguage() {
		Locale before = Locale.getDefault();
		// commit writes synchronously, so the worker built next already sees the chosen language.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString("pref_app_locale", "ru").commit();
		try {
			assertEquals(new Locale("ru", "RU"), worker(Data.EMPTY).localizedContext.getResources().getConfiguration().getLocales().get(0));
		} finally {
			// Puts back the default locale read before the test, so a Russian default cannot leak
			// into later tests.
			Locale.setDefault(before);
		}
	}

	@Test
	public void snoozeEnqueuesOneTimeReminderAfterDelayAndCancelsNotification() throws Exception {
		worker(new Data.Builder().putBooleanArray("KEY_WEEK_DAYS", days(false, 0)).putBoolean("KEY_WITH_SOUND", false).build()).doWork();
		Notification notification = shadowOf(notifications).getNotification(9486);
		// The second action is the one-hour snooze. Its saved intent is what the service receives
		// when the action is tapped.
		Intent snooze = shadowOf(notification.actions[1].actionIntent).getSavedIntent();
		// Runs the service's create and start command directly with that intent, so it cancels the
		// notification and enqueues the delayed work before the asserts.
		Robolectric.buildService(DeferredReminderService.class, snooze).create().startCommand(0, 1);
		assertNull(shadowOf(notifications).getNotification(9486));
		WorkSpec work = enqueued().get(0);
		assertFalse(work.isPeriodic());
		// The snooze is one-time work whose initial delay equals the one-hour choice. It keeps the
		// sound flag of the original reminder, here false.
		assertEquals(TimeUnit.MINUTES.toMillis(60), work.initialDelay);
		assertEquals(Boolean.FALSE, work.input.getKeyValueMap().get("KEY_WITH_SOUND"));
	}

	@Test
	public void removedReminderIsUnlistedAndItsWorkCancelled() throws Exception {
		openReminders();
		addReminder();
		RecyclerView list = activity.findViewById(R.id.reminders_rv);
		list.getChildAt(0).findViewById(R.id.iv_edit).performClick();
		TestApp.settle();
		TimePicker picker = activity.findViewById(R.id.reminder_time_picker);
		// Opening the first row's editor loads the 08:30 reminder, so the removal applies to the
		// reminder just added.
		assertEquals(8, (int) picker.getCurrentHour());
		activity.findViewById(R.id.reminder_iv_remove).performClick();
		TextView action = activity.findViewById(R.id.reminder_btn_action);
		// The first tap only arms removal and turns the action into remove. The second tap below
		// confirms it.
		assertEquals(context.getString(R.string.remove), action.getText().toString());
		action.performClick();
		TestApp.settle();
		assertEquals(List.of("09:00 PM"), rows());
		// The removed reminder's work is cancelled, leaving only the default reminder's work
		// enqueued.
		assertNull(workOn(days(false, 0, 3)));
		assertEquals(1, enqueued().size());
	}

	/** Remove asks for a second tap within two seconds; later the button saves again. */
	@Test
	public void removeConfirmLastsTwoSeconds() throws Exception {
		openReminders();
		openNewReminder();
		activity.findViewById(R.id.reminder_iv_remove).performClick();
		// Advances the main looper by the full two seconds, after which the armed removal has
		// lapsed.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		TextView action = activity.findViewById(R.id.reminder_btn_action);
		assertEquals(context.getString(R.string.save), action.getText().toString());
		assertFalse(action.isActivated());
	}

	@Test
	public void reminderSwitchTurnsAllWorkOffAndOn() throws Exception {
		openReminders();
		activity.onBackPressed();
		TestApp.settle();
		PreferenceFragmentCompat settings = (PreferenceFragmentCompat) TestApp.shownScreen(activity);
		settings.findPreference("pref_reminder").performClick();
		TestApp.settle();
		// Turning the switch off cancels all reminder work. Turning it back on enqueues the single
		// default reminder's work again.
		assertEquals(0, enqueued().size());
		settings.findPreference("pref_reminder").performClick();
		TestApp.settle();
		assertEquals(1, enqueued().size());
	}

	@Test
	public void soundButtonOpensReminderChannelSettings() throws Exception {
		openReminders();
		openNewReminder();
		activity.findViewById(R.id.reminder_iv_sound).performClick();
		// The sound button opens the system settings of the reminder notification channel, named
		// by its channel id extra.
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals("android.settings.CHANNEL_NOTIFICATION_SETTINGS", opened.getAction());
		assertEquals("channel_reminders", opened.getStringExtra("android.provider.extra.CHANNEL_ID"));
	}
}
