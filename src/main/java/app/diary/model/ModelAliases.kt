package app.diary.model

/*
 * Fields of the model under the names the editor's Kotlin code uses.
 */

/** The people of the note (Note.attachments). */
var Note.diaryPeople: List<Attachment>
    get() = attachments
    set(value) {
        attachments = value
    }

/** The catalog emotion the entry is of (Emotion.id). */
var Emotion.emotionId: Long
    get() = id
    set(value) {
        id = value
    }

/** The packed ids of the emotion's people, four bytes each (Emotion.icon). */
var Emotion.people: ByteArray?
    get() = icon
    set(value) {
        icon = value
    }

/** The people of the emotion (Emotion.attachments). */
var Emotion.diaryPeople: List<Attachment>
    get() = attachments
    set(value) {
        attachments = value
    }

/** The person's name (Attachment.fileName). */
val Attachment.name: String
    get() = fileName
