package app.recipient;

import androidx.navigation.NavController;

import d7.Function1;

import app.collections.Lambda;

import k3.Intrinsics;

public final class NavigateBackAction extends Lambda implements Function1 {

    /**
     * Holds no state, so one shared instance serves every call.
     */
    public static final NavigateBackAction INSTANCE = new NavigateBackAction();

    @Override
    public Object invoke(Object navController) {
        NavController $this$navigation = (NavController) navController;
        Intrinsics.checkNotNullParameter($this$navigation, "$this$navigation");
        // The result goes back through withNavController; navigateBack discards it.
        return $this$navigation.g();
    }

    public NavigateBackAction() {
        super(1);
    }
}
