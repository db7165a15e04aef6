/*
 * Shows a reminder notification from a WorkManager worker, in the app's chosen language and only
 * on the weekdays it was asked for. The constructor reads the language from the default shared
 * preferences, falling back to the system language, and builds a context with that locale. doWork
 * reads the weekday flags and sound flag from the input data, checks today against the flags and
 * hands the localized context to NotificationHelper.
 */
package io.prirerix.feelingsdiary.di.injectable.service.worker;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import androidx.preference.PreferenceManager;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import kotlin.jvm.internal.Intrinsics;

import app.notify.NotificationHelper;
import app.notify.PrefKeys;

import java.util.Calendar;
import java.util.Locale;

public final class ReminderWorker extends Worker {
    public final Context localizedContext;
    public final WorkerParameters workerParams;

    public ReminderWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        this.workerParams = workerParams;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(workerParams,"workerParams");

        Context base = context;
        Intrinsics.checkNotNullParameter(base, "context");
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(base);
        String systemLang = Locale.getDefault().getLanguage();
        String currentLang = prefs.getString(PrefKeys.appLocale.key, null);
        // A missing preference means the language follows the system locale.
        if (currentLang == null) {
            currentLang = systemLang;
        }

        // Only "en" and "ru" get a country; any other language, say "de", becomes Locale("de", "")
        // with no country.
        String countryCode = Intrinsics.areEqual(currentLang, "en")
                ? "US"
                : Intrinsics.areEqual(currentLang, "ru") ? "RU" : "";

        // Создаём локаль и настраиваем контекст
        Locale locale = new Locale(currentLang, countryCode);
        // Locale.setDefault changes the default for the whole process, not just for this worker.
        Locale.setDefault(locale);
        Configuration config = new Configuration(base.getResources().getConfiguration());
        config.setLocale(locale);
        // createConfigurationContext returns a separate context whose resources resolve strings in
        // the chosen locale, while base keeps its own configuration.
        Context localizedContext = base.createConfigurationContext(config);
        Intrinsics.checkNotNullExpressionValue(localizedContext, "context.createConfigurationContext(configuration)");
        this.localizedContext = localizedContext;
    }

    @Override
    public ListenableWorker.Result doWork() {
        // The flags count only when stored as a Boolean[]; any other value or a missing key leaves
        // days null, which shows the reminder on every day.
        Object daysValue = workerParams.getInputData().getKeyValueMap().get("KEY_WEEK_DAYS");
        boolean[] days = null;
        if (daysValue instanceof Boolean[]) {
            Boolean[] boxedDays = (Boolean[]) daysValue;
            boolean[] unboxedDays = new boolean[boxedDays.length];
            for (int i = 0; i < boxedDays.length; i++) {
                unboxedDays[i] = boxedDays[i];
            }
            days = unboxedDays;
        }
        Object soundValue = workerParams.getInputData().getKeyValueMap().get("KEY_WITH_SOUND");
        // Sound is on unless the input explicitly holds a Boolean false.
        boolean sound = true;
        if (soundValue instanceof Boolean) sound = (Boolean)soundValue;

        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so index 0 is Sunday: on a Wednesday
        // the value is 4 and days[3] decides, which means the array needs seven entries.
        if (days == null || days[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1]) {
            NotificationHelper.showReminderNotification(localizedContext, sound);
        }
        // Success is reported whether or not a notification was shown.
        return ListenableWorker.Result.success();
    }
}
