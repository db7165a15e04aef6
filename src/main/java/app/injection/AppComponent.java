package app.injection;

import android.content.Context;

import app.billing.AppUpdateService;
import app.billing.BillingService;
import app.billing.DiaryBackup;
import app.billing.DiaryService;
import app.billing.EmotionCatalog;
import app.billing.PeopleRepository;
import app.billing.PreferencesService;
import app.billing.RedDotPreferences;
import app.billing.ReminderService;
import app.billing.TagsService;
import app.billing.WindowInsetsHolder;
import app.channels.CurtainChannel;
import app.channels.SharedChannel;
import app.data.DiaryDatabaseHolder;
import app.settings.AppStore;
import app.settings.BillingStore;
import app.settings.PreferenceStore;

/**
 * No method may return null. Each provider in AppComponentImpl calls its method again on every
 * get() and throws NullPointerException when the result is null.
 */
public interface AppComponent {
	AppStore appStore();

	DiaryDatabaseHolder databaseProvider();

	CurtainChannel curtainChannel();

	PreferenceStore preferencesStore();

	DiaryService diaryService();

	PeopleRepository peopleService();

	EmotionCatalog catalogService();

	Context getContext();

	BillingService billingService();

	BillingStore billingStore();

	TagsService tagsService();

	SharedChannel sharedChannel();

	DiaryBackup backupService();

	PreferencesService preferencesService();

	ReminderService remindersService();

	AppUpdateService appUpdateService();

	WindowInsetsHolder windowService();

	RedDotPreferences redDotService();
}
