package app.editor.presenter

import androidx.lifecycle.viewModelScope
import app.billing.DiaryService
import app.billing.PeopleRepository
import app.channels.ContentState
import app.channels.HistoryState
import app.channels.TimestampState
import app.diary.model.Emotion
import app.listener.EmotionEditorListener
import app.listener.PeopleChipListener
import app.moods.bytesToInt
import app.recipient.Recipient
import editor.DiaryRouter
import editor.EditorFragmentComponent
import flow.emitUnit
import flow.emitValue
import flow.latestValue
import flow.replayValue
import flow.setValue
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class EmotionPresenterDelegate(
    private val view: DiaryRouter,
    private val viewModel: EditorFragmentComponent,
    private val emotionUpdater: DiaryService,
    private val personLookup: PeopleRepository,
    timestampState: TimestampState,
    contentState: ContentState,
    historyState: HistoryState,
) : Recipient, EmotionEditorListener, PeopleChipListener {

    /**
     * Any pending action is dropped as soon as a delete is triggered.
     */
    private var pendingAction: (() -> Unit)? = null

    /**
     * These collectors run in viewModelScope, so they stop only when that scope is cancelled.
     */
    init {
        viewModel.viewModelScope.launch {
            viewModel.deleteTrigger.collect {
                pendingAction = null
            }
        }
        viewModel.viewModelScope.launch {
            filterForMe(contentState.state).collect { emotion ->
                viewModel.tagsState.emitValue(emotion)
                // Null content also clears the selected emotion, not just the tags.
                if (emotion == null) {
                    viewModel.selectedEmotion.setValue(null)
                }
            }
        }
        viewModel.viewModelScope.launch {
            filterForMe(timestampState.latestTimestamp).collect {
                viewModel.withSelectedEmotion(EmotionIdReplacer(it, this@EmotionPresenterDelegate))
            }
        }
        viewModel.viewModelScope.launch {
            filterForMe(historyState.entries).collect { attachment ->
                viewModel.withSelectedEmotion(EnsurePersonAction(this@EmotionPresenterDelegate, attachment))
            }
        }
    }

    override fun onEditPeople(emotionId: Long) {
        view.openModalCatalog(this.getRecipientId(), viewModel.emotions.latestValue().map(Emotion::id), false)
    }

    override fun onColorChanged(emotionId: Long, colorIndex: Int) {
        // An id with no loaded emotion is ignored, and nothing is persisted.
        val localEmotion = viewModel.emotions.latestValue().firstOrNull { it.id == emotionId } ?: return
        localEmotion.colorIndex = colorIndex
        persistEmotion(localEmotion)
    }

    fun assignPeople(emotionId: Long, onDone: () -> Unit) {
        // Matches on createdAt, not id; with no match it returns early and onDone is never called.
        val emotion = viewModel.diaryNoteItem.emotions.firstOrNull { it.createdAt == emotionId } ?: return
        // person ids are packed into the byte array in 4-byte chunks
        val personIds = emotion.people?.let { bytes ->
            LongArray(bytes.size / 4).also { ids ->
                for (offset in bytes.indices step 4) {
                    ids[offset / 4] = bytesToInt(emotion.people, offset).toLong()
                }
            }
        } ?: LongArray(0)
        // Each id is looked up on its own, so the list keeps the stored order.
        val people = personIds.map { personLookup.peopleDao.findById(it) }
        emotion.attachments = people
        viewModel.selectedEmotion.setValue(emotion)
        onDone()
    }

    fun persistEmotion(it: Emotion) {
        emotionUpdater.updateEmotion(it)
        // The write comes first, so the replayed emotions and the refresh both see the new value.
        viewModel.emotions.replayValue()
        viewModel.refreshTrigger.emitUnit()
        viewModel.updateColor(false)
    }

    override fun onAddPersonRequested() {
        view.openPeople(this.getRecipientId())
    }

    override fun onPersonRemoved(personId: Long) {
        view.openPerson(personId)
    }

    override fun onPersonClicked(personId: Long) {
        viewModel.withSelectedEmotion { emotion: Emotion ->
            viewModel.updateEmotionPeople(
                RemoveDiaryPersonAction(
                    this,
                    personId,
                    emotion,
                )
            )
            // The person is removed from the selected emotion before it is written, so the write
            // includes the removal.
            emotionUpdater.updateEmotion(emotion)
            viewModel.emotions.replayValue()
        }
    }
}
