package app.preferences;

import android.content.Context;

import app.billing.AppUpdateService;
import app.billing.BillingService;
import app.billing.DiaryBackup;
import app.billing.RedDotPreferences;
import app.billing.ReminderService;
import app.billing.TelegramIconLoader;
import app.channels.ContentState;
import app.settings.AppUpdateStore;
import app.settings.BillingStore;
import app.settings.ReminderStore;
import app.settings.PreferenceStore;

/**
 * Services the preferences component takes from outside. Each accessor must return non-null, since
 * the component's adapters throw NullPointerException on a null result.
 */
public interface PreferencesDependencies {
    AppUpdateStore billingService();

    Context getContext();

    ContentState getController();

    BillingService getDiaryStore();

    BillingStore getBillingStore();

    RedDotPreferences themeService();

    TelegramIconLoader configService();

    DiaryBackup settingsStore();

    PreferenceStore resources();

    ReminderService storageService();

    AppUpdateService purchaseService();

    ReminderStore lockService();
}
