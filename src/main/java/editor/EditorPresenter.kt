/*
 * Builds the editor screen's state for one diary note when constructed: it loads the note by the
 * selected id, or creates one when there is no id. It then resolves the note's stored people, tag
 * and attachment id lists against the loaded lists, and publishes the results into the editor
 * component. Screen callbacks are forwarded to the delegates, and person actions go to the people
 * or the single-emotion delegate depending on `hasLocation`. Edits start a save that runs one
 * second after the last change. `onViewReady` removes an empty note, or writes one whose save is
 * still pending, unless `skipSave` is set.
 */
package editor

import android.app.TimePickerDialog
import android.widget.TimePicker
import channels.FlagSender
import app.billing.DiaryService
import flow.emitUnit
import flow.latestValue
import flow.setValue
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import app.listener.EmotionEditorAdapter
import app.listener.EmotionFlowController
import app.listener.TagChipController
import app.editor.presenter.EmotionPresenterDelegate
import app.editor.presenter.EmotionsPresenterDelegate
import presenter.LocationPresenter
import app.editor.presenter.PeoplePresenterDelegate
import app.editor.presenter.SelectedIdHolder
import app.editor.presenter.ShowRecipientCurtainAction
import presenter.TimePresenterDelegate
import app.recipient.BasePresenter
import app.recipient.Recipient
import app.settings.PreferenceStore
import utils.convertToArray
import java.util.TimeZone
import app.diary.model.diaryPeople

internal class EditorPresenter(
    idProvider: SelectedIdHolder,
    private val editor: EditorFragmentComponent,
    diaryRouter: DiaryRouter,
    @JvmField val repository: DiaryService,
    @JvmField val peoplePresenterDelegate: PeoplePresenterDelegate,
    private val locationPresenter: LocationPresenter,
    private val timePresenterDelegate: TimePresenterDelegate,
    @JvmField val emotionsPresenterDelegate: EmotionsPresenterDelegate,
    @JvmField val emotionPresenterDelegate: EmotionPresenterDelegate,
    preferenceManager: PreferenceStore,
    flagSender: FlagSender
) : BasePresenter<EditorFragmentComponent, DiaryRouter>(editor, diaryRouter, null), TimePickerDialog.OnTimeSetListener,
    TagChipController.TagChipListener, EmotionFlowController.EmotionFlowListener, EmotionEditorAdapter.EmotionEditorListener {

    /**
     * False from `scheduleSave` until its delayed write finishes, so `onViewReady` can still write
     * an edit whose timer has not fired.
     */
    private var saved = true

    /**
     * When true, `onViewReady` neither removes nor writes the note.
     */
    @JvmField var skipSave = false

    /**
     * Read in `init` to choose `isSelectionPending`, and set to true when the flag flow emits with
     * zero emotions; the next property plays the same role for one emotion.
     */
    var tipAddShown by preferenceManager.tipAddShownPreference
    var tipCompleteShown by preferenceManager.tipCompleteShownPreference

    /**
     * Only the latest pending save is kept here, so each new edit cancels the one before it.
     */
    private var saveJob: Job? = null

    /**
     * The time delegate, under the name the date picker's listener reads it (the date is saved
     * through the same view model and service).
     */
    @JvmField val timePicker: TimePresenterDelegate = timePresenterDelegate

    /**
     * Reads the current emotion list, so it reflects later edits and not only the note loaded in
     * `init`.
     */
    val emotionCount: Int
        get() = editor.emotions.latestValue.size

    /**
     * True whenever `editor.selectedEmotion` holds a value; this chooses which delegate receives
     * the person callbacks.
     */
    private val hasLocation
        get() = editor.selectedEmotion.latestValue != null

    /**
     * Runs once per presenter, and its order matters: the note is loaded and resolved, then
     * published, then `isSelectionPending` is chosen from the published emotion count, and only
     * then the flag flow is collected.
     */
    init {
        val id = idProvider.id
        val item = if (id == null) {
            repository.createNote(null)
        } else {
            val diaryDao = repository.dao.diaryDao
            // The note row is read and its emotion rows are copied into `note.emotions` as a new
            // list while holding the DAO object's monitor.
            val note = synchronized(diaryDao) {
                val noteWithEmotions = repository.dao.diaryDao.getNoteWithEmotions(id)
                noteWithEmotions.note.emotions = ArrayList(noteWithEmotions.emotions)
                noteWithEmotions.note
            }
            repository.noteTags(note)
            // The stored emotions get their catalog names, as the diary's own copies have them.
            repository.saveEmotions(note)
            // Stored id lists are resolved against the currently loaded people and tags.
            val people = repository.peopleRepository.items.latestValue
            val tags = repository.tagsRepository.items.latestValue
            // Each stored id is converted to `Long` and looked up among the loaded people; ids
            // with no match are dropped, and a null field gives an empty list. Example: stored ids
            // 3 and 9 with only person 3 loaded gives a list of one person.
            val diaryPeople = note.image?.convertToArray()
                ?.map { it.toLong() }
                ?.mapNotNull { personId -> people.firstOrNull { it.id == personId } }
                ?: ArrayList()
            note.diaryPeople = diaryPeople
            // The callback stores whatever `updatePersons` hands it as the note's image field.
            repository.updatePersons(note.image, diaryPeople.map { it.id }) {
                repository.updateNoteImage(note, it)
            }
            // Tags follow the same lookup against the loaded tags, using the audio field; the
            // callback writes back through `updateNoteAudio`.
            val diaryTags = note.audio?.convertToArray()
                ?.map { it.toLong() }
                ?.mapNotNull { tagId -> tags.firstOrNull { it.id == tagId } }
                ?: ArrayList()
            note.diaryTags = diaryTags
            repository.updatePersons(note.audio, diaryTags.map { it.id }) {
                repository.updateNoteAudio(note, it)
            }
            // Each emotion's icon field is resolved against the loaded people, with the same
            // rules, to fill its attachments.
            note.emotions.forEach { emotion ->
                emotion.attachments = emotion.icon?.convertToArray()
                    ?.map { it.toLong() }
                    ?.mapNotNull { personId -> people.firstOrNull { it.id == personId } }
                    ?: ArrayList()
            }
            note
        }
        val zone = TimeZone.getDefault()
        // A date of -1 leaves the editor's calendar as it is. Otherwise the stored offset is added
        // and the device's raw offset subtracted, so the same wall-clock time shows. Example:
        // saved at +3 h and viewed at +1 h, the instant moves 7 200 000 ms later.
        if (item.date != -1L) {
            val calendar = editor.dateTime.latestValue
            calendar.timeInMillis = item.date + item.rawOffset - zone.rawOffset
            editor.dateTime.setValue(calendar)
        }
        // The entry gets a copy of `item`, not `item` itself.
        editor.entry.setValue(item.copy())
        val emotions = ArrayList(item.emotions)

        editor.people.setValue(item.diaryPeople)
        editor.tagItems.setValue(item.diaryTags)
        editor.emotions.setValue(emotions)
        editor.showGame(true)
        // The tip is pending with zero emotions if the add tip was not shown, with one if the
        // complete tip was not shown, and never with two or more.
        editor.isSelectionPending = if (emotionCount == 0) {
            !tipAddShown
        } else if (emotionCount == 1) {
            !tipCompleteShown
        } else {
            false
        }
        val clearFlow = Recipient.filterForMe(this, flagSender.flag)
        viewModelScope.launch {
            clearFlow.collect(object : FlowCollector<Boolean> {

                // Each emission clears the pending tip and marks the tip for the current emotion
                // count as shown. When `shouldRemove` is true, zero emotions starts adding one,
                // and one emotion starts the selection and assigns people to it.
                override suspend fun emit(shouldRemove: Boolean) {
                    editor.isSelectionPending = false
                    if (emotionCount == 0) {
                        tipAddShown = true
                    } else if (emotionCount == 1) {
                        tipCompleteShown = true
                    }
                    if (shouldRemove) {
                        if (emotionCount == 0) {
                            emotionsPresenterDelegate.onAddEmotionRequested()
                        } else if (emotionCount == 1) {
                            // `createdAt` serves as the emotion's id.
                            val emotionId = editor.emotions.latestValue.last().createdAt
                            emotionPresenterDelegate.state.selectionTrigger.emitUnit()
                            emotionPresenterDelegate.assignPeople(emotionId, ShowRecipientCurtainAction(emotionPresenterDelegate))
                        }
                    }
                }
            })
        }
    }

    override fun onAddEmotionRequested() {
        emotionsPresenterDelegate.onAddEmotionRequested()
    }

    override fun onAddPersonRequested() {
        if (!hasLocation) {
            peoplePresenterDelegate.onPersonSelectionRequested()
        } else {
            emotionPresenterDelegate.onPersonSelectionRequested()
        }
    }

    override fun onAddTagRequested() {
        locationPresenter.onAddTagRequested()
    }

    override fun onEmotionClicked(idd: Long) {
        emotionPresenterDelegate.onEmotionClick(idd)
    }

    override fun onEmotionEditRequested(idd: Long) {
        emotionsPresenterDelegate.onEmotionEditRequested(idd)
    }

    override fun onEmotionStrengthChanged(idd: Long, action: Int) {
        emotionPresenterDelegate.onEmotionLongClick(idd, action)
    }

    override fun onEmotionRemoveRequested(idd: Long, personId: Long) {
        emotionsPresenterDelegate.onEmotionRemoveRequested(idd, personId)
    }

    override fun onPersonClicked(idd: Long) {
        if (!hasLocation) {
            peoplePresenterDelegate.onPersonContextMenuRequested(idd)
        } else {
            emotionPresenterDelegate.onPersonClicked(idd)
        }
    }

    override fun onPersonRemoved(idd: Long) {
        if (!hasLocation) {
            peoplePresenterDelegate.onPersonRemovalRequested(idd)
        } else {
            emotionPresenterDelegate.onPersonRemovalRequested(idd)
        }
    }

    override fun onTimeSet(view: TimePicker?, hour: Int, minute: Int) {
        timePresenterDelegate.onTimeSet(view, hour, minute)
    }

    /**
     * An empty note is removed, passing `false`; otherwise `noteCopy` is written only while
     * `saved` is false.
     */
    override fun onViewReady() {
        if (!skipSave) {
            if (editor.currentNote.isEmpty()) {
                repository.removeNote(editor.currentNote, false)
            } else if (!saved) {
                repository.updateNote(editor.noteCopy)
            }
        }
    }

    /**
     * A field of the entry changed (the screen's text watchers): the note is saved after the
     * pause of [scheduleSave].
     */
    fun onEntryChanged() {
        scheduleSave()
    }

    /**
     * Each call cancels the previous job and starts a new delay, so only a pause of a full second
     * writes. Example: edits at 0 ms and 400 ms give one write near 1400 ms. `noteCopy` is read
     * when the timer fires, so the latest contents are saved.
     */
    fun scheduleSave() {
        saveJob?.cancel()
        saved = false
        saveJob = viewModelScope.launch(Dispatchers.Default) {
            delay(1000)
            repository.updateNote(editor.noteCopy)
            saved = true
            // The refresh is emitted only after the write and after `saved` is set.
            editor.refreshTrigger.emitUnit()
        }
    }
}
