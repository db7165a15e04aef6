/*
 * Connects the editor's view model to the emotion editor and people chip callbacks. The init block
 * starts four collectors in the view model's scope. One clears pendingAction. The other three feed
 * filterForMe-filtered content, timestamp and history streams into tagsState or the selected
 * emotion. Callbacks either navigate through DiaryRouter or change an emotion. Changes are saved
 * with DiaryService, and then the emotions flow is replayed so observers see the saved data.
 */
package app.editor.presenter

import androidx.lifecycle.viewModelScope
import app.billing.DiaryService
import app.billing.PeopleRepository
import app.channels.ContentState
import app.channels.HistoryState
import app.channels.TimestampState
import app.diary.model.Emotion
import app.diary.model.people
import app.listener.EmotionEditorListener
import app.listener.PeopleChipListener
import app.moods.bytesToInt
import app.recipient.Recipient
import app.recipient.filterForMe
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
    @JvmField val view: DiaryRouter,
    @JvmField val viewModel: EditorFragmentComponent,
    @JvmField val emotionUpdater: DiaryService,
    private val personLookup: PeopleRepository,
    timestampState: TimestampState,
    contentState: ContentState,
    historyState: HistoryState,
) : Recipient, EmotionEditorListener, PeopleChipListener {

    /**
     * Every emission of deleteTrigger resets this to null, so a stored callback does not outlive a
     * delete.
     */
    @JvmField var pendingAction: (() -> Unit)? = null

    init {
        // These collectors are tied to viewModelScope, so they run until that scope is cancelled.
        viewModel.viewModelScope.launch {
            viewModel.deleteTrigger.collect {
                pendingAction = null
            }
        }
        viewModel.viewModelScope.launch {
            filterForMe(contentState.state).collect { emotion ->
                viewModel.tagsState.emitValue(emotion)
                // The value goes to tagsState either way; a null also clears selectedEmotion, so
                // the editor does not keep showing an emotion the content no longer holds.
                if (emotion == null) {
                    viewModel.selectedEmotion.setValue(null)
                }
            }
        }
        viewModel.viewModelScope.launch {
            filterForMe(timestampState.latestTimestamp).collect {
                // Each new timestamp is applied to the currently selected emotion through
                // EmotionIdReplacer.
                viewModel.withSelectedEmotion(EmotionIdReplacer(it, this@EmotionPresenterDelegate))
            }
        }
        viewModel.viewModelScope.launch {
            filterForMe(historyState.entries).collect { attachment ->
                viewModel.withSelectedEmotion(EnsurePersonAction(this@EmotionPresenterDelegate, attachment))
            }
        }
    }

    override fun onEmotionClicked(emotionId: Long) {
        // The catalog receives the ids of all current emotions; the clicked emotionId itself is
        // not passed on.
        view.openModalCatalog(recipientId, viewModel.emotions.latestValue().map(Emotion::id), false)
    }

    override fun onEmotionStrengthChanged(emotionId: Long, strength: Int) {
        // An id that is not in the latest list is ignored, so nothing is saved.
        val localEmotion = viewModel.emotions.latestValue().firstOrNull { it.id == emotionId } ?: return
        localEmotion.strength = strength
        persistEmotion(localEmotion)
    }

    fun assignPeople(emotionId: Long, onDone: () -> Unit) {
        // The id is matched against createdAt, not id; if nothing matches, the method returns
        // before onDone runs.
        val emotion = viewModel.diaryNoteItem.emotions.firstOrNull { it.createdAt == emotionId } ?: return
        // person ids are packed into the byte array in 4-byte chunks
        val personIds = emotion.people?.let { bytes ->
            LongArray(bytes.size / 4).also { ids ->
                for (offset in bytes.indices step 4) {
                    // An 8-byte array gives two ids, read at offsets 0 and 4; a null people array
                    // gives no ids and so an empty attachments list.
                    ids[offset / 4] = bytesToInt(bytes, offset).toLong()
                }
            }
        } ?: LongArray(0)
        // Ids that peopleDao does not find are dropped rather than failing the whole list.
        val people = personIds.asList().mapNotNull { personLookup.peopleDao.getById(it) }
        emotion.attachments = people
        viewModel.selectedEmotion.setValue(emotion)
        onDone()
    }

    /**
     * The save comes first, so the replay, the refresh trigger and the color update all reflect
     * the stored emotion.
     */
    fun persistEmotion(it: Emotion) {
        emotionUpdater.updateEmotion(it)
        viewModel.emotions.replayValue()
        viewModel.refreshTrigger.emitUnit()
        viewModel.updateColor(false)
    }

    override fun onAddPersonRequested() {
        view.openPeople(recipientId)
    }

    override fun onPersonClicked(personId: Long) {
        view.openPerson(personId)
    }

    override fun onPersonRemoved(personId: Long) {
        // The person is removed from the selected emotion, which is then saved and replayed.
        // Unlike persistEmotion, this path emits no refresh and does not update the color.
        viewModel.withSelectedEmotion { emotion: Emotion ->
            viewModel.updateEmotionPeople(
                RemoveDiaryPersonAction(
                    this,
                    personId,
                    emotion,
                )
            )
            emotionUpdater.updateEmotion(emotion)
            viewModel.emotions.replayValue()
        }
    }

    /**
     * Shows the emotion after its catalog id was replaced (EmotionIdReplacer has written it): the
     * emotions are replayed, the saving indicator runs and the tint follows the emotion.
     */
    fun bindEmotion(emotion: Emotion) {
        // These are the same steps as persistEmotion after its save call.
        viewModel.emotions.replayValue()
        viewModel.refreshTrigger.emitUnit()
        viewModel.updateColor(false)
    }

    /**
     * Opens the emotion editor curtain for this delegate, as ShowRecipientCurtainAction does.
     */
    fun showRecipientCurtain() {
        ShowRecipientCurtainAction(this).invoke()
    }

    /*
     * The listener methods above under the names the editor presenter calls them.
     */

    /** The editor's view model, as the presenter reaches its selection trigger through it. */
    val state: EditorFragmentComponent
        get() = viewModel

    fun onPersonSelectionRequested() = onAddPersonRequested()

    fun onEmotionClick(emotionId: Long) = onEmotionClicked(emotionId)

    /**
     * A long click therefore saves through persistEmotion with the given strength.
     */
    fun onEmotionLongClick(emotionId: Long, strength: Int) = onEmotionStrengthChanged(emotionId, strength)

    fun onPersonRemovalRequested(personId: Long) = onPersonRemoved(personId)
}
