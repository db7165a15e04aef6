/*
 * Stateless command that pops the nav controller's back stack and returns popBackStack's boolean,
 * which is false when nothing could be popped. BasePresenter and NavigationHost share the single
 * INSTANCE.
 */
package app.recipient;

import androidx.navigation.NavController;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

public final class NavigateBackAction extends Lambda implements Function1 {

    public static final NavigateBackAction INSTANCE = new NavigateBackAction();

    @Override
    public Object invoke(Object navController) {
        NavController $this$navigation = (NavController) navController;
        Intrinsics.checkNotNullParameter($this$navigation, "$this$navigation");
        return $this$navigation.popBackStack();
    }

    public NavigateBackAction() {
        super(1);
    }
}
