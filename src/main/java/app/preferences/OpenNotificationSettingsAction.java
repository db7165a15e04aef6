/*
 * Given a FragmentActivity, opens the system notification settings for this app and returns Unit.
 * The intent's action and extras depend on the Android version. The singleton INSTANCE holds no
 * state.
 */
package app.preferences;

import android.content.Intent;
import android.os.Build;

import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OpenNotificationSettingsAction extends Lambda implements Function1 {
    public static final OpenNotificationSettingsAction INSTANCE = new OpenNotificationSettingsAction();

    public OpenNotificationSettingsAction() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        FragmentActivity activity = (FragmentActivity) obj;
        Intrinsics.checkNotNullParameter(activity, "$this$activity");
        Intrinsics.checkNotNullParameter(activity, "context");
        Intent intent = new Intent();
        // From API 26 notification channels exist, so the intent opens the settings of the single
        // channel "channel_reminders", addressed by package and channel id extras.
        if (Build.VERSION.SDK_INT >= 26) {
            intent.setAction("android.settings.CHANNEL_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
            intent.putExtra("android.provider.extra.CHANNEL_ID", "channel_reminders");
        } else {
            // Below API 26 there are no channels, so the app-level settings screen is opened with
            // the older "app_package" and "app_uid" extras.
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", activity.getPackageName());
            intent.putExtra("app_uid", activity.getApplicationInfo().uid);
        }
        activity.startActivity(intent);
        return Unit.INSTANCE;
    }
}
