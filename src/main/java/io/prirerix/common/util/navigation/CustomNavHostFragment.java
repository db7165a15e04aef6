/*
 * A navigation host fragment that registers a dialog navigator and a CustomFragmentNavigator on
 * each NavController it creates, after the standard setup.
 */
package io.prirerix.common.util.navigation;

import androidx.navigation.NavController;
import androidx.navigation.NavigatorProvider;
import androidx.navigation.fragment.DialogFragmentNavigator;
import androidx.navigation.fragment.NavHostFragment;

import navigator.CustomFragmentNavigator;

public class CustomNavHostFragment extends NavHostFragment {

	@Override
	public void onCreateNavController(final NavController navController) {
		super.onCreateNavController(navController);
		final NavigatorProvider navigatorProvider = navController.getNavigatorProvider();
		// Both navigators use the child fragment manager, so the fragments they show belong to
		// this host.
		navigatorProvider.addNavigator(new DialogFragmentNavigator(this.requireContext(), this.getChildFragmentManager()));
		// This fragment's id is passed on as the container in which the navigator places its
		// fragments.
		navigatorProvider.addNavigator(new CustomFragmentNavigator(this.requireContext(), this.getChildFragmentManager(), this.getId()));
		}

	}
