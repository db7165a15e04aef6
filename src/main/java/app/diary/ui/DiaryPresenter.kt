package app.diary.ui

import app.billing.DiaryService
import app.channels.FlagState
import app.channels.SettingsState
import app.diary.adapter.ItemListener
import app.diary.adapter.ListItem
import app.diary.model.Note
import app.recipient.BasePresenter
import app.events.SearchEvent
import app.settings.DiaryFlows
import app.settings.PreferenceStore
import flow.emitUnit
import flow.latestValue
import flow.setValue
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class DiaryPresenter(
    viewModel: DiaryState,
    router: MainFragmentNavigator,
    settings: SettingsState,
    flows: DiaryFlows,
    private val diaryService: DiaryService,
    preferenceStore: PreferenceStore,
    flagState: FlagState
) : BasePresenter<DiaryState, MainFragmentNavigator>(viewModel, router, null), ItemListener {

    private val tipShownPref = preferenceStore.backupFlow.value
    /**
     * Reads and writes go through tipShownPref.
     */
    var tipShown by tipShownPref

    init {
        viewModelScope.launch {
            flows.entries.collect { entries ->
                viewModel.entries.setValue(entries)
                viewModel.loading.setValue(false)
            }
        }
        viewModelScope.launch {
            flows.searchEvents.collect { event ->
                viewModel.searchEvent.setValue(event)
                if (event == SearchEvent.Idle) {
                    // Loading stays true until the entries collector receives its next list.
                    viewModel.loading.setValue(true)
                }
            }
        }
        viewModelScope.launch {
            // Every emission triggers a reset, whatever its value.
            settings.primaryItems.collect { viewModel.scrollToTop.tryEmit(true) }
        }
        viewModelScope.launch {
            settings.enabled.collect { isEnabled ->
                if (!isEnabled) viewModel.layoutRequest.tryEmit(true)
            }
        }

        viewModelScope.launch {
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

    override fun onNoteOpened(id: Long) {
        // Navigates only for an id matching a note item in the latest entries; other ids are
        // ignored.
        if (viewModel.entries.latestValue().none { it is ListItem.NoteItem && it.note.id == id }) return
        router.navigateToEditor(id)
    }

    override fun onNoteRemoved(item: Note) {
        diaryService.removeNote(item)
        // The page offers to undo the removal (insertBack).
        viewModel.actions.tryEmit(UndoDeleteAction(item))
    }

    /**
     * Undoes the last removal: DiaryService keeps it as its pending refresh (the note and its
     * emotions go back into the database and the entry back into the list where it was).
     */
    fun insertBack(card: Note) {
        diaryService.pendingRefresh?.invoke()
    }

    /** The page has scrolled to the top; a new view of the page doesn't do it again. */
    fun scrollToTopDone() {
        viewModel.scrollToTop.resetReplayCache()
    }

    /** The page has laid its list out again; a new view of the page doesn't do it again. */
    fun layoutRequested() {
        viewModel.layoutRequest.resetReplayCache()
    }

    /**
     * The undo of the last removal from the catalog, run once from the page's snackbar. Nothing
     * in this page removes from the catalog; the remover leaves its undo here and sets catalogUndo.
     */
    var catalogUndoAction: (() -> Unit)? = null

    fun undoRemoveFromCatalog() {
        catalogUndoAction?.invoke()
        catalogUndoAction = null
    }

    /** The page has shown (or dismissed) the catalog undo; a new view of the page doesn't again. */
    fun catalogUndoShown() {
        viewModel.catalogUndo.resetReplayCache()
    }
}
