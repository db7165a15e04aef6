package navigator;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.navigation.NavDestination;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigator;
import androidx.navigation.fragment.FragmentNavigator;

import java.util.ArrayDeque;
import java.util.Iterator;

/**
 * Navigator of the fragment destinations ({@code <fragment>} in the nav graph) that keeps the
 * screens below the top one: a new screen is added over the current one, which is hidden rather
 * than replaced, so it keeps its view and state and learns of it through onHiddenChanged. Back
 * pops the new screen and shows the one below again.
 * <p>
 * A screen opened with an exit animation for the one it covers (the standard options) hides that
 * one once the animation is over; one opened without (the curtain, the tip, the unlock screen) is
 * laid over it, which stays visible below.
 * <p>
 * Each screen is added under the name of its back stack entry, {@code <index>-<destination id>},
 * by which the screen below the top is found.
 */
@Navigator.Name("fragment")
public class CustomFragmentNavigator extends Navigator<FragmentNavigator.Destination> {
    private static final String TAG = "CustomFragmentNavigator";
    private static final String KEY_BACK_STACK_IDS = "customFragmentNavigator:backStackIds";

    private final Context context;
    private final FragmentManager fragmentManager;
    private final int containerId;
    /** Destination ids of the screens in the container, the top one last. */
    private final ArrayDeque<Integer> backStack = new ArrayDeque<>();

    public CustomFragmentNavigator(Context context, FragmentManager fragmentManager, int containerId) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    @Override
    public FragmentNavigator.Destination createDestination() {
        return new FragmentNavigator.Destination(this);
    }

    @Override
    public NavDestination navigate(FragmentNavigator.Destination destination, Bundle args,
            NavOptions navOptions, Navigator.Extras navigatorExtras) {
        if (fragmentManager.isStateSaved()) {
            Log.i(TAG, "Ignoring navigate() call: FragmentManager has already saved its state");
            return null;
        }
        String className = destination.getClassName();
        if (className.charAt(0) == '.') {
            className = context.getPackageName() + className;
        }
        Fragment fragment = fragmentManager.getFragmentFactory().instantiate(context.getClassLoader(), className);
        fragment.setArguments(args);

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        int enterAnim = navOptions != null ? navOptions.getEnterAnim() : -1;
        int exitAnim = navOptions != null ? navOptions.getExitAnim() : -1;
        int popEnterAnim = navOptions != null ? navOptions.getPopEnterAnim() : -1;
        int popExitAnim = navOptions != null ? navOptions.getPopExitAnim() : -1;
        if (enterAnim != -1 || exitAnim != -1 || popEnterAnim != -1 || popExitAnim != -1) {
            transaction.setCustomAnimations(Math.max(enterAnim, 0), Math.max(exitAnim, 0),
                    Math.max(popEnterAnim, 0), Math.max(popExitAnim, 0));
        }
        boolean coversPrevious = exitAnim != -1;

        int destinationId = destination.getId();
        int size = backStack.size();
        boolean initialNavigation = size == 0;
        boolean singleTopReplacement = navOptions != null && !initialNavigation
                && navOptions.shouldLaunchSingleTop() && backStack.peekLast() == destinationId;
        boolean isAdded;
        int index;
        if (initialNavigation) {
            index = 1;
            isAdded = true;
        } else if (singleTopReplacement) {
            // The top screen gives way to a new instance of itself.
            index = size;
            isAdded = false;
            if (size > 1) {
                // Popping the top entry removes the top screen and shows the one below again.
                fragmentManager.popBackStack(backStackName(size, destinationId), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                if (coversPrevious) {
                    hide(transaction, backStackName(size - 1, secondLast()));
                }
                transaction.addToBackStack(backStackName(size, destinationId));
            } else {
                // The start screen, which has no back stack entry, is replaced in place.
                Fragment top = fragmentManager.findFragmentByTag(backStackName(1, destinationId));
                if (top != null) {
                    transaction.remove(top);
                }
            }
        } else {
            index = size + 1;
            isAdded = true;
            if (coversPrevious) {
                hide(transaction, backStackName(size, backStack.peekLast()));
            }
            transaction.addToBackStack(backStackName(index, destinationId));
        }
        transaction.add(containerId, fragment, backStackName(index, destinationId));
        transaction.setPrimaryNavigationFragment(fragment);
        transaction.setReorderingAllowed(true);
        transaction.commit();
        if (isAdded) {
            backStack.add(destinationId);
            return destination;
        }
        return null;
    }

    @Override
    public boolean popBackStack() {
        if (backStack.isEmpty()) {
            return false;
        }
        if (fragmentManager.isStateSaved()) {
            Log.i(TAG, "Ignoring popBackStack() call: FragmentManager has already saved its state");
            return false;
        }
        fragmentManager.popBackStack(backStackName(backStack.size(), backStack.peekLast()), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        backStack.removeLast();
        return true;
    }

    @Override
    public Bundle onSaveState() {
        Bundle state = new Bundle();
        int[] ids = new int[backStack.size()];
        int i = 0;
        for (Integer id : backStack) {
            ids[i++] = id;
        }
        state.putIntArray(KEY_BACK_STACK_IDS, ids);
        return state;
    }

    @Override
    public void onRestoreState(Bundle savedState) {
        if (savedState != null) {
            int[] ids = savedState.getIntArray(KEY_BACK_STACK_IDS);
            if (ids != null) {
                backStack.clear();
                for (int id : ids) {
                    backStack.add(id);
                }
            }
        }
    }

    private void hide(FragmentTransaction transaction, String name) {
        Fragment below = fragmentManager.findFragmentByTag(name);
        if (below != null) {
            transaction.hide(below);
        }
    }

    /** The destination id under the top one. */
    private int secondLast() {
        Iterator<Integer> iterator = backStack.descendingIterator();
        iterator.next();
        return iterator.next();
    }

    private static String backStackName(int index, int destinationId) {
        return index + "-" + destinationId;
    }
}
