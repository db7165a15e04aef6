/*
 * A one-argument function over a FragmentActivity that opens this app's details page in system
 * settings, or does nothing when the activity should show a storage-read permission rationale.
 */
package app.injection;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

public final class AppSettingsOpener extends Lambda implements Function1 {
	/**
	 * Holds no state, so this one shared instance serves every caller.
	 */
	public static final AppSettingsOpener INSTANCE = new AppSettingsOpener();

	@Override
	public Object invoke(Object o) {
		FragmentActivity activity = (FragmentActivity) o;
		Intrinsics.checkNotNullParameter(activity, "$this$activity");
		// Sends the user to the app's system settings page when no permission rationale is to be shown.
		if (Build.VERSION.SDK_INT >= 23
				? !activity.shouldShowRequestPermissionRationale("android.permission.READ_EXTERNAL_STORAGE") : true) {
			Intrinsics.checkNotNullParameter(activity, "context");
			// Below API 23 the condition is always true, so settings always open. The package URI
			// names this app, and the flag starts the settings screen as a new task.
			Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
					.addCategory("android.intent.category.DEFAULT")
					.setData(Uri.fromParts("package", activity.getPackageName(), null)).setFlags(268435456);
			Intrinsics.checkNotNullExpressionValue(intent, "Intent(Settings.ACTION_A\u2026t.FLAG_ACTIVITY_NEW_TASK)");
			activity.startActivity(intent);
		}
		// Returns Unit, as a Kotlin function with no result must.
		return kotlin.Unit.INSTANCE;
	}

	public AppSettingsOpener() {
		super(1);
	}
}
