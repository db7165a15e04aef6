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

import compat.ActionInfo;
import compat.ChannelInfo;
import compat.NoteBuilder;
import compat.Notifier;

import content.ColorResolver;

import io.prirerix.feelingsdiary.R;
import io.prirerix.feelingsdiary.android.service.DeferredReminderService;
import io.prirerix.feelingsdiary.screen.root.RootActivity;

import java.util.Objects;

public final class NotificationHelper {

    /**
     * Creates the channel only when the platform has none with this id, so settings already on an
     * existing channel are not overwritten. Below API 26 it creates nothing.
     */
    public static final void ensureChannel(Context context, String channelId, @StringRes int nameResId) {
        Notifier notifier = new Notifier(context);
        ChannelInfo channel = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel pn;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
               pn = notifier.platformManager.getNotificationChannel(channelId);
            } else pn = null;
            // A found channel leaves `channel` non-null, which skips the creation block below.
            if (pn != null) {
                // Only part of the platform channel's properties is kept; the rest is just read.
                channel = new ChannelInfo(pn.getId(), pn.getImportance());
                channel.name = pn.getName();
                channel.description = pn.getDescription();
                channel.group = pn.getGroup();
                pn.canShowBadge();
                channel.soundUri = pn.getSound();
                channel.audioAttributes = pn.getAudioAttributes();
                channel.enableLights = pn.shouldShowLights();
                pn.getLightColor();
                channel.enableVibration = pn.shouldVibrate();
                channel.vibrationPattern = pn.getVibrationPattern();
                // Parent and conversation ids are read only on API 30 and up.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    channel.parentId = pn.getParentChannelId();
                    channel.conversationId = pn.getConversationId();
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
        if (channel == null) {
            Uri sound = Settings.System.DEFAULT_NOTIFICATION_URI;
            // A null id throws here, before any channel is built.
            Objects.requireNonNull(channelId);
            AudioAttributes audioAttributes = Notification.AUDIO_ATTRIBUTES_DEFAULT;
            String name = context.getString(nameResId);
            NotificationChannel pn = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // A new channel uses high importance, the default notification sound, a badge and
                // no lights or vibration.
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
                notifier.platformManager.createNotificationChannel(pn);
            }
        }
    }

    /**
     * Ensures the reminder channel first, then posts a reminder with two snooze actions.
     */
    public static void showReminderNotification(Context context, boolean withSound) {
        ensureChannel(context, "channel_reminders", R.string.channel_name_reminder);
        Notifier notifier = new Notifier(context);
        Intent newIntent;
        newIntent = new Intent(context, RootActivity.class).setAction(null);
        // Request codes 7454, 7455 and 7456 must stay distinct. The two snooze intents target the
        // same service and differ only in extras, which intent matching ignores, so a shared code
        // would make FLAG_UPDATE_CURRENT reuse one PendingIntent for both.
        PendingIntent newIntentIntent = PendingIntent.getActivity(context, 7454,
                newIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // withSound travels in the extras, so a deferred reminder keeps the same sound setting.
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

        ActionInfo action1 = new ActionInfo(0, context.getString(R.string.remind_in_ten_minutes), intentSnooze10);
        ActionInfo action2 = new ActionInfo(0, context.getString(R.string.remind_in_an_hour), intentSnooze60);
        NoteBuilder builder = new NoteBuilder(context, "channel_reminders");
        String title = context.getString(R.string.reminder_title);
        builder.notification.tickerText = NoteBuilder.limitLength(title);
        builder.contentTitle = NoteBuilder.limitLength(context.getString(R.string.reminder_title));
        // A reminder posted with withSound false is built silent.
        builder.silent = !withSound;
        builder.notification.icon = R.drawable.ic_satisfied;
        builder.actions.add(action1);
        builder.actions.add(action2);
        builder.contentIntent = newIntentIntent;
        builder.color = ColorResolver.resolveColor(context, R.color.skin);
        Notification notification = builder.build();
        // Assignment replaces every flag build() set, leaving only auto-cancel.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        // Id 9486 is fixed, so a new reminder replaces the one on screen. Update notifications use
        // 9485, so the two never replace each other.
        notifier.notify(9486, notification);
    }

    public static void showUpdateNotification(Context context, String action, @StringRes int titleResId, @StringRes int bodyResId) {
        ensureChannel(context, "channel_update", R.string.channel_name_updates);
        Notifier notifier = new Notifier(context);
        Intent newIntent;
        newIntent = new Intent(context, RootActivity.class).setAction(action);
        PendingIntent newIntentIntent = PendingIntent.getActivity(context, 7453,
                newIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Same request code and an equal intent as the content intent, so this resolves to the
        // same PendingIntent. The action and a tap on the body open the same activity with
        // `action`.
        PendingIntent intentAction = PendingIntent.getActivity(context, 7453, newIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        NoteBuilder builder = new NoteBuilder(context, "channel_update");
        String title = context.getString(titleResId);
        builder.notification.tickerText = NoteBuilder.limitLength(title);
        builder.contentTitle = NoteBuilder.limitLength(context.getString(titleResId));
        builder.notification.icon = R.drawable.ic_satisfied;
        builder.contentIntent = newIntentIntent;
        String actionTitle = context.getString(bodyResId);
        builder.actions.add(new ActionInfo(0, actionTitle, intentAction));
        builder.color = ColorResolver.resolveColor(context, R.color.skin);
        Notification notification = builder.build();
        // No auto-cancel flag is set here, unlike the reminder.
        notifier.notify(9485, notification);
    }

}
