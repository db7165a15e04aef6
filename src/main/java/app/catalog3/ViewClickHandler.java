/*
 * Turns a Kotlin function reference into a click listener. The constructor stores a type number
 * and the function. onClick casts the function to Function1 and invokes it with the clicked view.
 * Every constructor case and every onClick branch, including the default, does the same thing, so
 * behaviour does not depend on the type value. The action must implement Function1 or the cast
 * throws ClassCastException.
 */
package app.catalog3;

import android.view.View;

import kotlin.reflect.KFunction;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class ViewClickHandler implements View.OnClickListener {
    public ViewClickHandler(KFunction action, int type) {
        this.type = type;
        // The type is stored before the switch, and every case assigns the same action.
        switch (type) {
            case 1:
                this.action = action;
                return;
            case 2:
                this.action = action;
                return;
            case 3:
                this.action = action;
                return;
            case 4:
                this.action = action;
                return;
            case 5:
                this.action = action;
                return;
            case 6:
                this.action = action;
                return;
            case 7:
                this.action = action;
                return;
            default:
                this.action = action;
                return;
        }
    }

    public final int type;

    public final KFunction action;

    @Override
    public final void onClick(View paramView) {
        // Branches 0 to 6 and the fall-through after the switch are identical.
        switch (type) {
            case 0:
                // Fails before the cast if action is null.
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                ((Function1) action).invoke(paramView);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                ((Function1) action).invoke(paramView);
                return;
            case 2:
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                ((Function1) action).invoke(paramView);
                return;
            case 3:
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                ((Function1) action).invoke(paramView);
                return;
            case 4:
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                ((Function1) action).invoke(paramView);
                return;
            case 5:
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                ((Function1) action).invoke(paramView);
                return;
            case 6:
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                ((Function1) action).invoke(paramView);
                return;
        }
        Intrinsics.checkNotNullParameter(action, "$tmp0");
        ((Function1) action).invoke(paramView);
    }
}
