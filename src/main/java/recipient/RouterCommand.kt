package recipient

import app.recipient.NavigateBackAction

/** Router commands in the form the Kotlin screens pass to NavigationHost.navigate. */
object RouterCommand {
    /** Closes the current screen: pops the back stack ([NavigateBackAction]). */
    @JvmField
    val CLOSE = NavigateBackAction.INSTANCE
}
