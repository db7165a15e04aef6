package app.injection;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.fragment.app.FragmentActivity;

import d7.l_2;

import app.collections.k_2;

import k3.m2_2;

public final class AppSettingsOpener extends k_2 implements l_2 {
	public static final AppSettingsOpener INSTANCE = new AppSettingsOpener();

	@Override
	public Object f(Object o) {
		FragmentActivity activity = (FragmentActivity) o;
		m2_2.e(activity, "$this$activity");
		int compatValue = b0.a_2.b;
		// Sends the user to the app's system settings page when no permission rationale is to be shown.
		if (Build.VERSION.SDK_INT >= 23
				? !activity.shouldShowRequestPermissionRationale("android.permission.READ_EXTERNAL_STORAGE") : true) {
			// Below API 23 this branch is always taken, since the rationale check is not consulted
			// there.
			m2_2.e(activity, "context");
			// The package: URI names this app's own package. 268435456 is FLAG_ACTIVITY_NEW_TASK,
			// as the message below shows.
			Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
					.addCategory("android.intent.category.DEFAULT")
					.setData(Uri.fromParts("package", activity.getPackageName(), null)).setFlags(268435456);
			m2_2.d(intent, "Intent(Settings.ACTION_A\u2026t.FLAG_ACTIVITY_NEW_TASK)");
			activity.startActivity(intent);
		}
		return t6.k_2.a;
	}

	public AppSettingsOpener() {
		super(1);
	}
}
