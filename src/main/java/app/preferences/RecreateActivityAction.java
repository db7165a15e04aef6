/*
 * Given a FragmentActivity, calls recreate() on it and returns Unit. The shared INSTANCE holds no
 * state.
 */
package app.preferences;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RecreateActivityAction extends Lambda implements Function1 {
    public static final RecreateActivityAction INSTANCE = new RecreateActivityAction();

    public RecreateActivityAction() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        Activity activity = (FragmentActivity) obj;
        Intrinsics.checkNotNullParameter(activity, "$this$activity");
        // recreate destroys and rebuilds the activity as a configuration change does, so the
        // current views and fragments are replaced.
        activity.recreate();
        return Unit.INSTANCE;
    }
}
