package base

import android.os.Bundle
import androidx.navigation.NavOptions
import app.recipient.BackHandler
import app.recipient.NavigationHost

/**
 * A screen of the nav host as the activity sees it: every screen implements [BackHandler].
 * isBackEnabled() tells whether the status bar over the screen is light (null: as the theme
 * says), and canHandleBack() gets the back press first (true: consumed).
 */
typealias BaseFragment = BackHandler<*, *, *>

/**
 * [NavigationHost.navigateTo] with its defaults: no arguments and the standard animations.
 */
fun NavigationHost.navigateTo(
    destinationId: Int,
    args: Bundle? = null,
    navOptions: NavOptions = NavigationHost.DEFAULT_NAV_OPTIONS
) = navigateTo(destinationId, args, navOptions)
