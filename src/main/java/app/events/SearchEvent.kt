package app.events

import app.diary.adapter.ListItem

/**
 * What happened to the diary list while a search may show it, published on DiaryFlows.searchEvent.
 */
sealed class SearchEvent {
    /** The search is to be closed (its results no longer match the diary). */
    object SearchEventClosed : SearchEvent()

    /** The diary list is about to be published anew. */
    object Idle : SearchEvent()

    /** One note of the list changed in place. */
    class SearchEventItemUpdated(@JvmField val item: ListItem.NoteItem) : SearchEvent() {
        /** The same item, under the name some readers use. */
        @JvmField
        val entry: ListItem.NoteItem = item
    }
}
