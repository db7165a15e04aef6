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
