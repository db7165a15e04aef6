package app.diary.ui

import app.billing.DiaryService
import app.channels.FlagState
import app.channels.SettingsState
import app.diary.adapter.ItemListener
import app.diary.adapter.ListItem
import app.diary.model.Note
import app.recipient.BasePresenter
import app.search.SearchEvent
import app.settings.DiaryFlows
import app.settings.PreferenceStore
import flow.emitUnit
import flow.latestValue
import flow.setValue
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class DiaryPresenter(
    viewModel: DiaryState,
    router: Navigator,
    settings: SettingsState,
    flows: DiaryFlows,
    private val diaryService: DiaryService,
    preferenceStore: PreferenceStore,
    flagState: FlagState
) : BasePresenter<DiaryState, Navigator>(viewModel, router), ItemListener {

    private val tipShownPref = preferenceStore.backupFlow
    /**
     * Reads and writes go through tipShownPref.
     */
    private var tipShown by tipShownPref

    init {
        viewModelFlows.launch {
            flows.entries.collect { entries ->
                viewModel.entries.setValue(entries)
                viewModel.loading.setValue(false)
            }
        }
        viewModelFlows.launch {
            flows.searchEvents.collect { event ->
                viewModel.searchEvent.setValue(event)
                if (event == SearchEvent.Idle) {
                    // Loading stays true until the entries collector receives its next list.
                    viewModel.loading.setValue(true)
                }
            }
        }
        viewModelFlows.launch {
            // Every emission triggers a reset, whatever its value.
            settings.primaryItems.collect { viewModel.resetEvent.emitUnit() }
        }
        viewModelFlows.launch {
            settings.enabled.collect { isEnabled ->
                if (!isEnabled) viewModel.errorEvent.emitUnit()
            }
        }

        viewModelFlows.launch {
            flagState.flag.filterForMe().collect { isBetaUser ->
                // Hide the tip and remember that it has been shown
                viewModel.showTip = false
                tipShown = true
                if (isBetaUser) {
                    // Opens the first note item in the current list; with no note items, nothing
                    // is opened.
                    val item = viewModel.entries.latestValue()
                        .filterIsInstance<ListItem.NoteItem>()
                        .firstOrNull()

                    item?.let { router.navigateToEditor(it.note.id) }
                }
            }
        }

        // The tip shows only while tipShown is false; the flag handler sets it true, so later
        // instances start with the tip hidden.
        viewModel.showTip = !tipShown
    }

    override fun onItemRemoved(id: Long) {
        // Navigates only for an id matching a note item in the latest entries; other ids are
        // ignored.
        if (viewModel.entries.latestValue().none { it is ListItem.NoteItem && it.note.id == id }) return
        router.navigateToEditor(id)
    }

    override fun onNoteClicked(item: Note) {
        diaryService.saveNote(item)
    }
}
