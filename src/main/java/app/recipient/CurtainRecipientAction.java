/*
 * Navigation command that opens the curtain destination with the recipient and a layout id as
 * arguments. NavigationHost.openCurtain runs it on the activity's nav controller.
 */
package app.recipient;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavOptions;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import io.prirerix.feelingsdiary.R;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class CurtainRecipientAction extends Lambda implements Function1 {
    public final String recipient;
    public final int layoutId;

    @Override
    public Object invoke(Object navController) {
        NavController $this$navigation = (NavController) navController;
        Intrinsics.checkNotNullParameter($this$navigation, "$this$navigation");
        String recipient = this.recipient;
        int layoutId = this.layoutId;
        Intrinsics.checkNotNullParameter(recipient, "recipient");
        Bundle bundle = new Bundle();
        bundle.putString("RECIPIENT", recipient);
        bundle.putInt("LAYOUT_ID", layoutId);
        Objects.requireNonNull(NavigationHost.DEFAULTS);
        // Single-top stops a repeated request from stacking a second curtain when one is already
        // on top. Unlike DEFAULT_NAV_OPTIONS, no animations are set.
        $this$navigation.navigate(R.id.curtainFragment, bundle, new NavOptions.Builder().setLaunchSingleTop(true).build());
        return Unit.INSTANCE;
    }

    public CurtainRecipientAction(String recipient, int layoutId) {
        super(1);
        this.recipient = recipient;
        this.layoutId = layoutId;
    }
}
