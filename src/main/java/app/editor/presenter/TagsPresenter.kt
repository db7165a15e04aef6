/*
 * Keeps the editor's note in step with tag lists from itemListState that pass filterForMe for this
 * recipient. Each list is packed into four bytes per tag id and stored in note.audio, together
 * with the tag objects. Each list then updates noteTags, triggers a list refresh and goes to the
 * diary service. Asking to add a tag opens TagsFragment with this recipient's id and the packed
 * bytes, so the tags screen starts from the note's current tags.
 */
package app.editor.presenter

import app.billing.DiaryService
import app.channels.ItemListState
import app.diary.model.Tag
import app.listener.TagChipController
import app.moods.intToBytes
import app.recipient.Recipient
import app.recipient.filterForMe
import app.recipient.navigateTo
import editor.DiaryRouter
import editor.EditorFragmentComponent
import flow.emitUnit
import flow.setValue
import io.prirerix.feelingsdiary.R
import io.prirerix.feelingsdiary.screen.tags.TagsFragment
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import util.viewScope

/**
 * Presenter that extends [Recipient]
 */
class TagsPresenter(
    val editor: EditorFragmentComponent,
    val appEvents: DiaryRouter,
    diary: DiaryService,
    itemListState: ItemListState
) : Recipient, TagChipController.TagChipListener {

    init {
        val tagsFlow = filterForMe<List<Tag>>(itemListState.updates)
        // Collection is tied to editor.viewScope, so updates are only handled while that scope
        // runs.
        editor.viewScope.launch {
            tagsFlow.collect { tags -> tagsUpdated(tags, diary) }
        }
    }

    override fun onAddTagRequested() {
        // A note without bytes sends an empty array, which holds zero tags.
        val tags = editor.note.audio ?: ByteArray(0)
        appEvents.navigateTo(R.id.tagsFragment, TagsFragment.newInstance(recipientId, tags))
    }

    private fun tagsUpdated(tags: List<Tag>, diary: DiaryService) {
        // Every tag id takes four bytes
        val tagBytes = ByteArray(tags.size * 4)
        for (i in tags.indices) {
            val idBytes = intToBytes(tags[i].id.toInt())
            for (j in idBytes.indices) {
                tagBytes[i * 4 + j] = idBytes[j]
            }
        }
        editor.note.audio = tagBytes
        // and the tags themselves, which the diary's card of the note shows.
        editor.note.diaryTags = tags
        // The note is updated first, so noteTags observers and the diary calls below see the new
        // tags.
        editor.noteTags.setValue(tags)
        editor.listRefresh.emitUnit()
        diary.updateTagCount(editor.note)
        diary.removeNullTags(editor.note)
    }
}
