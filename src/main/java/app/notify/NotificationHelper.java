/*
 * Builds and posts the app's notifications, calling ensureChannel before each post so the target
 * channel exists. On Android 8.0 (API 26) and up, ensureChannel first looks up a channel by id and
 * creates one only when none exists, so a channel the user has already changed is left as it is. A
 * new channel gets high importance, the default notification sound, and no lights or vibration.
 * The reminder notification opens the root activity and offers two actions that start the deferred
 * reminder service after 10 or 60 minutes. The update notification opens the root activity with an
 * action string the caller supplies.
 */
package app.notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.StringRes;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationManagerCompat;

import androidx.core.content.ContextCompat;

import io.prirerix.feelingsdiary.R;
import io.prirerix.feelingsdiary.android.service.DeferredReminderService;
import io.prirerix.feelingsdiary.screen.root.RootActivity;

import java.util.Objects;

public final class NotificationHelper {

    public static final void ensureChannel(Context context, String channelId, @StringRes int nameResId) {
        NotificationManagerCompat notifier = NotificationManagerCompat.from(context);
        // Stays null below API 26, and also when no channel with this id exists; that null is what
        // sends control into the creation block below.
        NotificationChannelCompat.Builder channel = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel pn;
            // This check repeats the outer one, so here pn is always the channel looked up by id.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
               // Returns null when no channel with this id has been created yet.
               pn = notifier.getNotificationChannel(channelId);
            } else pn = null;
            if (pn != null) {
                // Only part of the platform channel's properties is kept; the rest is just read.
                channel = new NotificationChannelCompat.Builder(pn.getId(), pn.getImportance());
                channel.setName(pn.getName());
                channel.setDescription(pn.getDescription());
                channel.setGroup(pn.getGroup());
                pn.canShowBadge();
                channel.setSound(pn.getSound(), pn.getAudioAttributes());
                channel.setLightsEnabled(pn.shouldShowLights());
                pn.getLightColor();
                channel.setVibrationEnabled(pn.shouldVibrate());
                channel.setVibrationPattern(pn.getVibrationPattern());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // Conversation ids need API 30, hence the separate version check.
                    channel.setConversationId(pn.getParentChannelId(), pn.getConversationId());
                }
                pn.canBypassDnd();
                pn.getLockscreenVisibility();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    pn.canBubble();
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    pn.isImportantConversation();
                }
            }
        }
        // Also reached on every device below API 26, where both version checks skip creation.
        // There the block only validates the id and loads the name string.
        if (channel == null) {
            Uri sound = Settings.System.DEFAULT_NOTIFICATION_URI;
            // A null id fails here with NullPointerException before any channel is built.
            Objects.requireNonNull(channelId);
            AudioAttributes audioAttributes = Notification.AUDIO_ATTRIBUTES_DEFAULT;
            String name = context.getString(nameResId);
            NotificationChannel pn = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Importance is fixed once the platform has the channel. Because an existing
                // channel is reused above, these settings only apply on first creation.
                pn = new NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_HIGH);
                pn.setDescription(null);
                pn.setGroup(null);
                pn.setShowBadge(true);
                pn.setSound(sound, audioAttributes);
                pn.enableLights(false);
                pn.setLightColor(0);
                pn.setVibrationPattern(null);
                pn.enableVibration(false);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notifier.createNotificationChannel(pn);
            }
        }
    }

    public static void showReminderNotification(Context context, boolean withSound) {
        // On API 26+ a notification posted to a channel that does not exist is not shown, so the
        // channel is ensured first.
        ensureChannel(context, "channel_reminders", R.string.channel_name_reminder);
        NotificationManagerCompat notifier = NotificationManagerCompat.from(context);
        Intent newIntent;
        newIntent = new Intent(context, RootActivity.class).setAction(null);
        // The three request codes (7454, 7455, 7456) must differ. PendingIntents are matched by
        // intent and request code, ignoring extras, and the two snooze intents differ only in
        // their extras. With one shared code they would resolve to a single PendingIntent, and
        // FLAG_UPDATE_CURRENT would leave both actions carrying the 60-minute extras.
        PendingIntent newIntentIntent = PendingIntent.getActivity(context, 7454,
                newIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The extras tell the service how many minutes to wait and whether the later reminder
        // should play sound, passing withSound through unchanged.
        newIntent = new Intent(context, DeferredReminderService.class)
                .putExtra("KEY_REMIND_IN_MINUTES", 10)
                .putExtra("KEY_WITH_SOUND", withSound);
        PendingIntent intentSnooze10 = PendingIntent.getService(context, 7455,
                newIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        newIntent = new Intent(context, DeferredReminderService.class)
                .putExtra("KEY_REMIND_IN_MINUTES", 60)
                .putExtra("KEY_WITH_SOUND", withSound);
        PendingIntent intentSnooze60 = PendingIntent.getService(context, 7456,
                newIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Action action1 = new NotificationCompat.Action(0, context.getString(R.string.remind_in_ten_minutes), intentSnooze10);
        NotificationCompat.Action action2 = new NotificationCompat.Action(0, context.getString(R.string.remind_in_an_hour), intentSnooze60);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "channel_reminders");
        String title = context.getString(R.string.reminder_title);
        builder.setTicker(title);
        builder.setContentTitle(context.getString(R.string.reminder_title));
        // Mutes this post when withSound is false, even though the channel itself has a sound.
        builder.setSilent(!withSound);
        builder.setSmallIcon(R.drawable.ic_satisfied);
        builder.addAction(action1);
        builder.addAction(action2);
        builder.setContentIntent(newIntentIntent);
        builder.setColor(ContextCompat.getColor(context, R.color.skin));
        Notification notification = builder.build();
        // Assigning the field replaces every flag the builder set with FLAG_AUTO_CANCEL alone, so
        // tapping the notification dismisses it.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        // Id 9486 is fixed, so a new reminder replaces any shown one. Update notifications use
        // 9485, so the two kinds can be shown side by side.
        notifier.notify(9486, notification);
    }

    public static void showUpdateNotification(Context context, String action, @StringRes int titleResId, @StringRes int bodyResId) {
        ensureChannel(context, "channel_update", R.string.channel_name_updates);
        NotificationManagerCompat notifier = NotificationManagerCompat.from(context);
        Intent newIntent;
        // The caller's action string is carried in the intent to the root activity.
        newIntent = new Intent(context, RootActivity.class).setAction(action);
        PendingIntent newIntentIntent = PendingIntent.getActivity(context, 7453,
                newIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Same request code (7453) and an equal intent as the content intent, so this resolves to
        // the same PendingIntent. Tapping the body and tapping the button start the activity the
        // same way.
        PendingIntent intentAction = PendingIntent.getActivity(context, 7453, newIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "channel_update");
        String title = context.getString(titleResId);
        builder.setTicker(title);
        builder.setContentTitle(context.getString(titleResId));
        builder.setSmallIcon(R.drawable.ic_satisfied);
        builder.setContentIntent(newIntentIntent);
        // The bodyResId string becomes the action button's label, not the notification's body
        // text.
        String actionTitle = context.getString(bodyResId);
        builder.addAction(new NotificationCompat.Action(0, actionTitle, intentAction));
        builder.setColor(ContextCompat.getColor(context, R.color.skin));
        Notification notification = builder.build();
        notifier.notify(9485, notification);
    }

}
