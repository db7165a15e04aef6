/*
 * Insets listener that hands the same insets to each direct child of the view, then to an optional
 * callback, and reports them consumed. The child loop lives in InsetsDispatcher, reached through
 * the shared Companion instance, so it can also be called without a listener.
 */
package app.insets;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class WindowInsetsListener implements OnApplyWindowInsetsListener {

    public final Function1<WindowInsetsCompat, Unit> callback;

    public static final InsetsDispatcher Companion = new InsetsDispatcher(null);

    public WindowInsetsListener(Function1 function1, DefaultConstructorMarker constructorMarker) {
        this.callback = function1;
    }

    public static final class InsetsDispatcher {
        public InsetsDispatcher(DefaultConstructorMarker constructorMarker) {
        }

        /**
         * The view must be a ViewGroup despite its declared type, or the cast throws
         * ClassCastException.
         */
        public final WindowInsetsCompat dispatchInsets(View viewGroup, WindowInsetsCompat insetsCompat) {
            Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
            // The insets are converted once, and the same object goes to every child, so what one
            // child consumes does not change what the next one receives.
            WindowInsets wi0 = insetsCompat.toWindowInsets();
            int count = ((ViewGroup)viewGroup).getChildCount();
            for (int i1 = 0; i1 < count; i1++) {
                ((ViewGroup)viewGroup).getChildAt(i1).dispatchApplyWindowInsets(wi0);
            }
            WindowInsetsCompat CONSUMED = WindowInsetsCompat.CONSUMED;
            Intrinsics.checkNotNullExpressionValue(CONSUMED, "CONSUMED");

            return CONSUMED;
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(final View view, WindowInsetsCompat insets) {
        // Children get the insets before the callback runs, and a null callback is skipped.
        Companion.dispatchInsets(view, insets);
        Function1<WindowInsetsCompat, Unit> ResultKt = callback;
        if (ResultKt != null) {
            ResultKt.invoke(insets);
        }
        // Returning CONSUMED keeps the framework from dispatching the insets to the children a
        // second time.
        return WindowInsetsCompat.CONSUMED;
    }
}
