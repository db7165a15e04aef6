/*
 * Lists the app-wide objects the root graph can read: stores, the database holder, two state
 * channels, services and the app context. AppComponentImpl wraps each method in a one-field
 * provider that calls it again on every get() and throws NullPointerException when it returns
 * null, so none of these methods may return null.
 */
package app.injection;

import android.content.Context;

import app.billing.AppUpdateService;
import app.billing.BillingService;
import app.billing.DiaryBackup;
import app.billing.DiaryService;
import app.billing.EmotionCatalog;
import app.billing.PeopleRepository;
import app.billing.RedDotPreferences;
import app.billing.ReminderService;
import app.billing.TagsService;
import app.billing.TelegramIconLoader;
import app.billing.WindowInsetsHolder;
import app.channels.ContentState;
import app.channels.TextResourceState;
import app.data.DiaryDatabaseHolder;
import app.settings.AppStore;
import app.settings.BillingStore;
import app.settings.PreferenceStore;

public interface AppComponent {
	AppStore appStore();

	DiaryDatabaseHolder databaseProvider();

	ContentState curtainChannel();

	PreferenceStore preferencesStore();

	DiaryService diaryService();

	PeopleRepository peopleService();

	EmotionCatalog catalogService();

	/**
	 * Read by the lock-manager and restore-delegate factories, not by the app-event factory.
	 */
	Context getContext();

	BillingService billingService();

	BillingStore billingStore();

	TagsService tagsService();

	TextResourceState sharedChannel();

	DiaryBackup backupService();

	TelegramIconLoader preferencesService();

	ReminderService remindersService();

	AppUpdateService appUpdateService();

	WindowInsetsHolder windowService();

	RedDotPreferences redDotService();
}
