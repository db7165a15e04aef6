package app.recipient

import android.os.Bundle
import androidx.navigation.NavOptions

/**
 * Navigates to [destinationId] with [args], by default with the standard animations of
 * [NavigationHost.DEFAULT_NAV_OPTIONS], as NavigationHost.navigateToDefault does for Java callers.
 */
fun NavigationHost.navigateTo(
    destinationId: Int,
    args: Bundle? = null,
    navOptions: NavOptions = NavigationHost.DEFAULT_NAV_OPTIONS
) {
    this.navigateTo(destinationId, args, navOptions)
}

/** [navigateTo] with the standard animations, under the name the search filter calls. */
fun NavigationHost.navigate(destinationId: Int, args: Bundle?) =
    navigateTo(destinationId, args, NavigationHost.DEFAULT_NAV_OPTIONS)
