/*
 * A started service that reschedules a reminder. It reads a delay in minutes and a sound flag from
 * the intent. It then queues a one-time ReminderWorker after that delay, cancels a notification,
 * and stops itself.
 */
package io.prirerix.feelingsdiary.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import androidx.core.app.NotificationManagerCompat;

import io.prirerix.feelingsdiary.di.injectable.service.worker.ReminderWorker;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

public final class DeferredReminderService extends Service {

	@Override
	public IBinder onBind(final Intent intent) {
		return null;
		}

	@Override
	public int onStartCommand(final Intent intent, final int flags, final int startId) {
		if(intent != null) {
			// -1 marks a missing delay; without a delay nothing is scheduled or cancelled.
			final int reminderMin = intent.getIntExtra("KEY_REMIND_IN_MINUTES", -1);
			// Sound is on unless the intent turns it off.
			final boolean withSound = intent.getBooleanExtra("KEY_WITH_SOUND", true);
			if(reminderMin != -1) {
				final Data data = new Data.Builder()
					.putBoolean("KEY_WITH_SOUND", withSound)
					.build();

				// For example, a delay of 15 runs ReminderWorker once after 15 minutes, with the
				// sound flag as its input data.
				final OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(ReminderWorker.class)
					.setInitialDelay(reminderMin, TimeUnit.MINUTES)
					.setInputData(data)
					.addTag("REMINDER_WORK_TAG")
					.build();
				Intrinsics.checkNotNullExpressionValue(request, "OneTimeWorkRequestBuilde…TAG)\n            .build()");

				WorkManager.getInstance(this).enqueue(request);

				final NotificationManagerCompat notificationHelper = NotificationManagerCompat.from(this);
				// Cancels the notification posted with id 9486 and no tag.
				notificationHelper.cancel(null, 9486);
				}
			}
		// The service stops at the end of every start, whether or not work was queued; the queued
		// work runs in WorkManager.
		this.stopSelf();
		return super.onStartCommand(intent, flags, startId);
		}

	}
