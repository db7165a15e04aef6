/*
 * Finds an app icon for a fixed invite link and publishes it to the PreferenceStore's iconDrawable
 * flow. resolveIcon lists the activities that can view the link. It prefers an exact package-name
 * match, then any package containing "gram", then the first result. It publishes that app's icon,
 * or null when nothing handles the link. load is a second entry point to the same work.
 */
package app.billing;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import app.settings.PreferenceStore;
import kotlin.text.StringsKt;
import flow.SharedFlowFactoryKt;

public final class TelegramIconLoader {
    public final Context context;
    public final PreferenceStore component;

    public final void resolveIcon() {
        // With flags 0 the query adds no MATCH_DEFAULT_ONLY filter, so activities without the
        // default category are listed too.
        List<ResolveInfo> resolveInfoList = this.context.getPackageManager().queryIntentActivities(new Intent("android.intent.action.VIEW", Uri.parse("https://t.me/joinchat/exampleInviteLink")), 0);
        Intrinsics.checkNotNullExpressionValue(resolveInfoList, "context.packageManager.q…(Intents.telegramLink, 0)");
        ResolveInfo resolveInfo = null;
        Iterator<ResolveInfo> it = resolveInfoList.iterator();
        while (true) {
            if (!it.hasNext()) {
                // Reaching the end without an exact match leaves resolveInfo null, which triggers
                // the fallback search below.
                resolveInfo = null;
                break;
            }
            ResolveInfo next = it.next();
            if (Intrinsics.areEqual(next.activityInfo.packageName, "org.telegram.messenger")) {
                resolveInfo = next;
                break;
            }
        }
        // Otherwise take the first app whose package name contains "gram".
        if (resolveInfo == null) {
            Iterator<ResolveInfo> fallbackIterator = resolveInfoList.iterator();
            while (fallbackIterator.hasNext()) {
                ResolveInfo candidate = fallbackIterator.next();
                String packageName = candidate.activityInfo.packageName;
                Intrinsics.checkNotNullExpressionValue(packageName, "it.activityInfo.packageName");
                // The match is case-sensitive (ignoreCase is false), so a package containing only
                // "Gram" does not count.
                if (StringsKt.contains(packageName, "gram", false)) {
                    resolveInfo = candidate;
                    break;
                }
            }
        }
        // As a last resort this takes the first handler of any kind. An empty result list gives
        // null here.
        ResolveInfo iconSource = resolveInfo == null ? (ResolveInfo) CollectionsKt.firstOrNull(resolveInfoList) : resolveInfo;
        // A null icon is still published, which replaces any icon set earlier.
        SharedFlowFactoryKt.setValue(this.component.iconDrawable, iconSource != null ? iconSource.loadIcon(this.context.getPackageManager()) : null);
    }

    /** The same as resolveIcon(), under the name the start-up and the preferences screen use. */
    public final void load() {
        resolveIcon();
    }

    public TelegramIconLoader(Context context, PreferenceStore preferenceStore) {
        this.context = context;
        this.component = preferenceStore;
    }
}
