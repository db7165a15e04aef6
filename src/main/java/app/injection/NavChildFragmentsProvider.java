package app.injection;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.recipient.NavigationHost;
import app.ui.WeakRef;

import io.prirerix.common.util.navigation.CustomNavHostFragment;

import java.util.List;

/**
 * retained is always true. So isAtDestination always returns true and getDestinationId always
 * returns 0.
 */
public final class NavChildFragmentsProvider extends NavigationHost {
	public final boolean retained;

	public NavChildFragmentsProvider(final WeakRef<FragmentActivity> activity) {
		super(activity);
		retained = true;
	}

	@Override
	public int getDestinationId() {
		return 0;
	}

	@Override
	public boolean isAtDestination() {
		return this.retained;
	}

	// Fragments shown inside the nav host, which is the first fragment of the activity.
	public final List<Fragment> getNavChildFragments() {
		// Returns null when the activity is gone or when any lookup along the way yields null.
		FragmentActivity activity = getActivityOrDefault();
		List<Fragment> fragments = null;
		if (activity != null) {
			FragmentManager fragmentManager = activity.getSupportFragmentManager();
			if (fragmentManager != null) {
				List<Fragment> hostFragments = fragmentManager.getFragments();
				if (hostFragments != null) {
					Fragment host = kotlin.collections.CollectionsKt.firstOrNull(hostFragments);
					if (host != null) {
						// Throws ClassCastException if that fragment is not a
						// CustomNavHostFragment.
						FragmentManager childFragmentManager = ((CustomNavHostFragment) host).getChildFragmentManager();
						if (childFragmentManager != null) {
							fragments = childFragmentManager.getFragments();
						}
					}
				}
			}
		}
		return fragments;
	}

	/** The same as getNavChildFragments(), under the name the activity calls. */
	public final List<Fragment> fragments() {
		return getNavChildFragments();
	}

	/** The activity this router navigates in, or null once it is gone. */
	public final FragmentActivity currentActivity() {
		return getActivityOrDefault();
	}
}
