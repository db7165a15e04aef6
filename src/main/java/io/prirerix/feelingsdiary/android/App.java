/*
 * The application class. On start it publishes one dynamic launcher shortcut that shares a store
 * link to the app. It also gives WorkManager its configuration when WorkManager is initialized on
 * demand.
 */
package io.prirerix.feelingsdiary.android;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Build;

import androidx.work.Configuration;

import kotlin.collections.CollectionsKt;

import io.prirerix.feelingsdiary.R;

import kotlin.jvm.internal.Intrinsics;

public final class App extends Application implements Configuration.Provider {

	/**
	 * WorkManager (reminders) is initialised on demand with this configuration: the library's
	 * start-up provider is not in the app manifest.
	 */
	@Override
	public Configuration getWorkManagerConfiguration() {
		// A default builder, so WorkManager uses its standard worker factory and executors.
		return new Configuration.Builder().build();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// ShortcutManager only exists from API 25, so older devices skip publishing the shortcut.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
			final ShortcutManager shortcutManager;
			Context context = this.getApplicationContext();
			Object systemService = context.getSystemService(ShortcutManager.class);
			Intrinsics.checkNotNullExpressionValue(systemService, "applicationContext.getSy…rtcutManager::class.java)");

			shortcutManager = (ShortcutManager) systemService;

			// The store URL is the prefix plus this package name and is formatted into
			// share_message as its only argument.
			final Intent intent = new Intent(Intent.ACTION_SEND)
				.setType("text/plain")
				.putExtra("android.intent.extra.TEXT", this.getString(R.string.share_message, new Object[] {
					Intrinsics.stringPlus("https://play.google.com/store/apps/details?id=", this.getPackageName()) }));
			Intrinsics.checkNotNullExpressionValue(intent, "Intent(Intent.ACTION_SEN… context.getMarketUrl()))");

			// A fixed shortcut id means each start rebuilds the same shortcut rather than adding a
			// new one.
			final ShortcutInfo build = new ShortcutInfo.Builder(this, "shortcut_share_id")
				.setShortLabel(this.getString(R.string.share_the_app))
				.setLongLabel(this.getString(R.string.share_the_app))
				.setIcon(Icon.createWithResource(this, R.drawable.ic_share))
				.setIntent(intent)
				.build();
			Intrinsics.checkNotNullExpressionValue(build, "Builder(this, Const.SHOR…                 .build()");

			// setDynamicShortcuts replaces all of the app's dynamic shortcuts with this
			// single-item list.
			shortcutManager.setDynamicShortcuts(CollectionsKt.listOf(build));
			}
		}

	}
