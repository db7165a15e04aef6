/*
 * Kotlin function object that, given a Context, starts an ACTION_VIEW activity for one hard-coded
 * URI and returns Unit. The shared INSTANCE holds no state, so it can be reused for every call.
 */
package app.preferences;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OpenChatAction extends Lambda implements Function1 {
    public static final OpenChatAction INSTANCE = new OpenChatAction();

    public OpenChatAction() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        Context context = (Context) obj;
        Intrinsics.checkNotNullParameter(context, "$this$context");
        // If no installed app handles the URI, startActivity throws ActivityNotFoundException, and
        // nothing here catches it.
        context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://t.me/joinchat/ExampleInviteCode")));
        return Unit.INSTANCE;
    }
}
