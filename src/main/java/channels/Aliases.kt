package channels

/*
 * Other names under which the Kotlin code uses the channels of app.channels.
 */

/** The tip screen's result channel (FlagState.flag), as the editor presenter names it. */
typealias FlagSender = app.channels.FlagState
