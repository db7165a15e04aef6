/*
 * Lets presenters reach navigation, a context and activity-result registration without holding
 * strong references. The fragment and activity sit in weak holders. Each with-method looks for the
 * fragment's activity first, then the stored activity, and runs its block only when one is found,
 * returning null otherwise. Navigation requests are Function1 commands run on the nav host's
 * controller. navigateTo guards its command with isAtDestination, so a host navigates only while
 * its own destination, or the curtain, is current. Subclasses supply getDestinationId.
 */
package app.recipient;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;

import androidx.activity.result.contract.ActivityResultContract;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import kotlin.reflect.KProperty;

import io.prirerix.feelingsdiary.R;

import app.ui.WeakRef;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public abstract class NavigationHost {

    /**
     * Property descriptor handed to the fragment holder's getValue, the way a Kotlin delegated
     * property is read.
     */
    public static final KProperty[] FRAGMENT_PROPERTIES = {Reflection.property1(new PropertyReference1Impl(NavigationHost.class, "fragment", "getFragment()Landroidx/fragment/app/Fragment;", 0))};

    public static final Defaults DEFAULTS = new Defaults(null);
    /**
     * Options that navigateTo$default substitutes when bit 4 is set: single-top, with scale
     * animations on enter and pop exit and fragment_nothing for the other two.
     */
    public static final NavOptions DEFAULT_NAV_OPTIONS = new NavOptions.Builder()
            .setLaunchSingleTop(true)
            .setEnterAnim(R.anim.fragment_enter_scale)
            .setExitAnim(R.anim.fragment_nothing)
            .setPopEnterAnim(R.anim.fragment_nothing)
            .setPopExitAnim(R.anim.fragment_exit_scale)
            .build();

    public final WeakRef<FragmentActivity> activityHolder;
    public final WeakRef fragmentHolder;

    /**
     * Activity-only host: the fragment holder is created around null, so lookups go to the stored
     * activity.
     */
    public NavigationHost(WeakRef<FragmentActivity> activityHolder) {
        this.fragmentHolder = new WeakRef<>(null);
        this.activityHolder = activityHolder;
    }

    public NavigationHost(WeakRef fragmentProperty, WeakRef activityProperty, int mask) {
        WeakRef activity = activityProperty;
        // bit 2 of the mask asks for a fresh activity property
        if ((mask & 2) != 0) {
            activity = new WeakRef<>(null);
        }
        // The null check runs after the mask is applied, so with bit 2 clear a null
        // activityProperty fails here.
        Intrinsics.checkNotNullParameter(activity, "activityProperty");
        this.activityHolder = activity;
        this.fragmentHolder = fragmentProperty;
    }

    /**
     * Registers through the held fragment. When no fragment is held, checkNotNull throws a
     * NullPointerException. Call it only while a fragment is set and, as AndroidX requires, before
     * that fragment is started.
     */
    public final <I, O> ActivityResultLauncher<I> registerForActivityResult2(ActivityResultContract<I, O> contract, ActivityResultCallback<O> callback) {
        Fragment fragment = getFragment();
        ActivityResultLauncher<I> launcher;
        if (fragment == null) {
            launcher = null;
        } else {
            Intrinsics.checkNotNullParameter(fragment, "$this$fragment");
            launcher = fragment.registerForActivityResult(contract, callback);
        }
        Intrinsics.checkNotNull(launcher);
        return launcher;
    }

    public boolean isAtDestination() {
        // True only when a controller was reached and the check passed; with no activity,
        // withNavController yields null, which is not TRUE, so the answer is false.
        return Intrinsics.areEqual(withNavController(new AtDestinationCheck()), Boolean.TRUE);
    }

    public abstract int getDestinationId();

    public final Fragment getFragment() {
        return (Fragment) fragmentHolder.getValue(this, FRAGMENT_PROPERTIES[0]);
    }

    /**
     * Prefers the fragment's current activity. It falls back to the stored activity when no
     * fragment is held or the fragment is detached and getActivity gives null.
     */
    public final FragmentActivity getActivityOrDefault() {
        FragmentActivity activity = null;
        Fragment fragment = getFragment();
        FragmentActivity fa = fragment == null ? null : fragment.getActivity();
        if (fa == null) {
            activity = activityHolder.get();
        } else {
            activity = fa;
        }
        return activity;
    }

    public final <R> R withActivity(Function1<? super FragmentActivity, ? extends R> block) {
        FragmentActivity fa = getActivityOrDefault();
        return fa == null ? null : (R) block.invoke(fa);
    }

    public final <R> R withContext(Function1<? super Context, ? extends R> block) {
        Fragment fragment = getFragment();
        Context context = fragment == null ? null : fragment.getContext();
        if (context == null) {
            // An activity is a Context, so the same fallback serves when the fragment has no
            // context.
            context = getActivityOrDefault();
        }
        return context == null ? null : (R) block.invoke(context);
    }

    public final <T> T withNavController(Function1<? super NavController, ? extends T> block) {
        FragmentActivity fa = getActivityOrDefault();
        // Navigation.findNavController throws if the nav_host_fragment view in this activity has
        // no controller.
        return fa == null ? null : (T) block.invoke(Navigation.findNavController(fa, R.id.nav_host_fragment));
    }

    public final void openCurtain(String recipient, int layoutId) {
        withNavController(new CurtainRecipientAction(recipient, layoutId));
    }

    /** openCurtain under the name that the preference listener calls. */
    public final void showCurtain(String recipient, int layoutId) {
        openCurtain(recipient, layoutId);
    }

    /** withContext under the name that the preference listener calls. */
    public final <R> R open(Function1<? super Context, ? extends R> block) {
        return withContext(block);
    }

    // bits of m select the default arguments
    public static void navigateToDefault(NavigationHost h, int i, Bundle d, NavOptions o, int m, Object o2) {
        // Bit 2 replaces the given args with null and bit 4 replaces o with DEFAULT_NAV_OPTIONS;
        // for example, m = 6 navigates to i with no args and the default options. With bit 4
        // clear, o must be non-null or navigateTo's check fails.
        Bundle args = (m & 2) != 0 ? null : d;
        if ((m & 4) != 0)
            o = DEFAULT_NAV_OPTIONS;
        h.navigateTo(i, args, o);
    }

    /** navigateToDefault under the name of Kotlin's default-arguments call, which the callers use. */
    public static void navigateTo$default(NavigationHost h, int i, Bundle d, NavOptions o, int m, Object o2) {
        navigateToDefault(h, i, d, o, m, o2);
    }

    /** navigateToDefault under the short name that the preference listeners call. */
    public static void navigate(NavigationHost h, int i, Bundle d, NavOptions o, int m, Object o2) {
        navigateToDefault(h, i, d, o, m, o2);
    }

    /**
     * Runs a navigation command on the nav controller, as withNavController does: null, and
     * nothing done, when no activity is reachable.
     */
    public final <T> T navigate(Function1<? super NavController, ? extends T> command) {
        return withNavController(command);
    }

    /** Navigates back: pops the top destination. Does nothing when no activity is reachable. */
    public final void navigateBack() {
        withNavController(NavigateBackAction.INSTANCE);
    }

    public final void navigateTo(int destinationId, Bundle args, NavOptions navOptions) {
        Intrinsics.checkNotNullParameter(navOptions, "navOptions");
        // The actual navigation happens inside NavigateAction, and only if its destination guard
        // passes.
        NavigateAction action = new NavigateAction(destinationId, args, navOptions);
        withNavController(action);
    }

    public static final class Defaults {

        public Defaults(DefaultConstructorMarker cm) {}
    }

    private final class NavigateAction extends Lambda implements Function1 {
        private final int destinationId;
        private final Bundle args;
        private final NavOptions navOptions;

        @Override
        public Object invoke(Object navController) {
            NavController $this$navigation = (NavController) navController;
            Intrinsics.checkNotNullParameter($this$navigation, "$this$navigation");
            // Skips the move when the current destination is neither this host's own nor the
            // curtain, so a host whose screen is no longer current cannot push onto another
            // screen's stack.
            if (isAtDestination()) {
                $this$navigation.navigate(destinationId, args, navOptions);
            }
            return Unit.INSTANCE;
        }

        NavigateAction(int destinationId, Bundle args, NavOptions navOptions) {
            super(1);
            this.destinationId = destinationId;
            this.args = args;
            this.navOptions = navOptions;
        }
    }

    private final class AtDestinationCheck extends Lambda implements Function1 {
        @Override
        public Object invoke(Object navController) {
            NavController $this$navigation = (NavController) navController;
            Intrinsics.checkNotNullParameter($this$navigation, "$this$navigation");
            boolean z = false;
            NavDestination destination = $this$navigation.getCurrentDestination();
            // Passes when the current destination's id equals getDestinationId, or else when the
            // curtain is current. With no current destination, both tests fail and the result is
            // false.
            if (destination == null || destination.getId() != getDestinationId()) {
                NavDestination current = $this$navigation.getCurrentDestination();
                if (current != null && current.getId() == R.id.curtainFragment) {
                    z = true;
                }
            } else {
                z = true;
            }
            return z;
        }

        AtDestinationCheck() {
            super(1);
        }
    }
}
