package base

import app.recipient.BackHandler

/**
 * A screen of the nav host as the activity sees it: every screen implements [BackHandler].
 * isBackEnabled() tells whether the status bar over the screen is light (null: as the theme
 * says), and canHandleBack() gets the back press first (true: consumed).
 */
typealias BaseFragment = BackHandler<*, *, *>
