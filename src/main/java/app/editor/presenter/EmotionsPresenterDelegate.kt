/*
 * Keeps the note's emotions, the diary service and the editor's emotion stream in step. New
 * timestamps add emotions, and a removal deletes one while leaving in job a closure that puts it
 * back. Each change ends with the same steps: run UpdateEmotionsAction through withDiary, publish
 * note.emotions, emit refreshTrigger and call updateColor(false).
 */
package app.editor.presenter

import androidx.lifecycle.viewModelScope
import app.billing.DiaryService
import app.billing.UpdateEmotionsAction
import app.channels.TimestampState
import app.diary.model.Emotion
import app.diary.model.emotionId
import editor.showEmotionCatalog
import app.listener.EmotionFlowController.EmotionFlowListener
import app.recipient.Recipient
import coroutines.collect
import editor.DiaryRouter
import editor.EditorFragmentComponent
import flow.emitUnit
import flow.latestValue
import flow.setValue

class EmotionsPresenterDelegate(
    private val editor: EditorFragmentComponent,
    private val view: DiaryRouter,
    private val repository: DiaryService,
    private val router: EmotionPresenterDelegate,
    timestampState: TimestampState
): EmotionFlowListener, Recipient {

    // Puts the most recently unselected emotion back; cleared on every delete trigger
    @JvmField var job: (() -> Unit)? = null

    init {

        // Each emission on the delete trigger drops the pending restore, so only the latest
        // removal can be put back.
        editor.deleteTrigger.collect(editor.viewModelScope) {
            job = null
        }

        timestampState.timestamps.filterForMe().collect(editor.viewModelScope) { timestamps ->
            val note = editor.note
            val existing = note.emotions.map { it.emotionId }
            // Timestamps already used as an emotionId are skipped; e.g. existing [5, 9] and
            // incoming [9, 12] adds only 12, and when nothing is left no save or refresh happens.
            val toAdd = timestamps.filter { it !in existing }
            if(toAdd.isNotEmpty()) {
                for (timestamp in toAdd) {
                    val emotion = Emotion().apply {
                        emotionId = timestamp
                        updatedAt = note.id
                    }
                    note.emotions.add(emotion)
                    repository.insertEmotion(emotion)
                }
                repository.pendingRefresh = null
                repository.withDiary(UpdateEmotionsAction(repository, note.emotions, note.id))
                editor.emotions.setValue(note.emotions)
                editor.refreshTrigger.emitUnit()
                editor.updateColor(false)
            }
        }
    }

    override fun onEmotionRemoveRequested(emotionId: Long, level: Long) {
        val note = editor.note
        // The given id is matched against createdAt; when nothing matches, the method returns with
        // no change and job keeps its old value.
        val index = note.emotions.indexOfFirst { it.createdAt == emotionId }
        if(index == -1) return
        val item = note.emotions.removeAt(index)
        editor.deleteTrigger.emitUnit()
        repository.deleteEmotion(item)
        repository.pendingRefresh = null
        repository.withDiary(UpdateEmotionsAction(repository, note.emotions, note.id))
        editor.emotions.setValue(note.emotions)
        editor.refreshTrigger.emitUnit()
        editor.updateColor(false)
        // The closure keeps the removed item and its index; e.g. removing b from [a, b, c] lets it
        // rebuild [a, b, c] if the list is unchanged since. It does not clear pendingRefresh.
        job = {
            repository.insertEmotion(item)
            note.emotions.add(index, item)
            // The diary's entry of the note gets the emotion back too, as it lost it above.
            repository.withDiary(UpdateEmotionsAction(repository, note.emotions, note.id))
            editor.emotions.setValue(note.emotions)
            editor.refreshTrigger.emitUnit()
            editor.updateColor(false)
        }
    }

    override fun onEmotionEditRequested(emotionId: Long) {
        // The save trigger is emitted first, and the recipient curtain is shown only from
        // assignPeople's callback.
        router.viewModel.saveTrigger.emitUnit()
        router.assignPeople(emotionId) {
            router.showRecipientCurtain()
        }
    }

    override fun onAddEmotionRequested() {
        // The emotionId of each published emotion goes to the modal catalog, with recipientId as
        // its result argument.
        val selected = editor.emotions.latestValue.run {
            this.map { it.emotionId }
        }
        view.showEmotionCatalog(
            result = recipientId,
            emotionIds = selected,
            isModal = true
        )
    }

}
