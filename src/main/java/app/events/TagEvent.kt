package app.events

import app.diary.model.Tag

/**
 * A change of a tag that the diary must follow, published on TagsStore.events.
 */
sealed class TagEvent {
    /** The tag is in use: a search that shows it is to be closed. */
    class TagInUse(@JvmField val tag: Tag) : TagEvent()

    /** The tag was deleted: the notes drop it. */
    class TagDeleted(@JvmField val tag: Tag) : TagEvent()
}
