/*
 * Presents the search screen: in init it starts coroutines in viewModelScope that copy the
 * repository's items, events and config into the view model and push the search store's items into
 * the adapter. Typed queries go through preprocessInput, which cancels the previous SearchInputJob
 * before starting the next one, and that job reads the public adapter and searchStore.
 * Filter-curtain callbacks are passed to the search filter delegate, note taps open the editor,
 * and note removal goes to the diary service.
 */
package app.diary

import app.billing.DiaryService
import app.billing.ItemListAdapter
import app.diary.adapter.ItemListener
import app.diary.adapter.ListItem
import app.diary.model.Note
import app.events.SearchEvent
import app.filter.SearchFilterCurtain.SearchFilterListener
import app.recipient.BasePresenter
import app.recipient.navigateTo
import app.settings.DiaryFlows
import app.settings.Repository
import flow.emitValue
import flow.hasValue
import flow.latestValue
import flow.setValue
import io.prirerix.feelingsdiary.R
import io.prirerix.feelingsdiary.screen.editor.EditorFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import screen.search.filter.SearchFilterPresenterDelegate

class SearchPresenter(
    viewModel: SearchScreen,
    router: SearchRoute,
    private val searchInteractor: SearchFilterPresenterDelegate,
    val adapter: ItemListAdapter,
    private val itemUseCase: DiaryService,
    repository: Repository,
    val searchStore: DiaryFlows,
) : BasePresenter<SearchScreen, SearchRoute>(viewModel, router, null), ItemListener,
    SearchFilterListener {

    /**
     * The running query job, kept so the next query can cancel it; null until the first query.
     */
    private var searchJob: Job? = null

    init {
        viewModelScope.launch {
            repository.items.collect { items ->
                viewModel.items.emitValue(items)
                viewModel.loading.setValue(false)
                // Empty is shown only once a config has arrived, so a first empty list with no
                // config yet leaves the flag false.
                viewModel.empty.setValue(viewModel.config.hasValue() && items.isEmpty())
            }
        }
        viewModelScope.launch {
            repository.events.collect { event ->
                viewModel.events.emitValue(event)
            }
        }
        viewModelScope.launch {
            repository.config.collect { config ->
                viewModel.config.emitValue(config)
            }
        }
        viewModelScope.launch {
            searchStore.items.collect { items ->
                adapter.setItems(items)
            }
        }
        viewModelScope.launch {
            searchStore.events.collect { event ->
                if (event is SearchEvent.SearchEventClosed) {
                    // On close, the adapter goes back to the store's current items.
                    adapter.setItems(searchStore.currentItems())
                } else if (event is SearchEvent.SearchEventItemUpdated) {
                    event.item.let { item ->
                        val updatedItemIndex = adapter.state.items.latestValue().indexOf(item)
                        // indexOf matches by equality, so an item the adapter lacks is ignored;
                        // otherwise the new instance replaces the old one at the same position
                        // (index 2 stays 2), and a fresh list is set so the state value changes.
                        if (updatedItemIndex != -1) {
                            adapter.state.items.setValue(adapter.state.items.latestValue()
                                .toMutableList().apply {
                                    removeAt(updatedItemIndex)
                                    add(updatedItemIndex, item)
                                })
                        }
                    }
                }
            }
        }
    }

    /** A typed query: the previous search is dropped and the new one runs (SearchInputJob), the spinner turning meanwhile. */
    fun preprocessInput(query: String) {
        viewModel.resetState()
        // Cancelling interrupts the previous job's one-second delay, so with fast typing only the
        // last query reloads the items, though each earlier filter update has already run.
        searchJob?.cancel()
        // this@SearchPresenter is needed because inside launch, this is the coroutine scope.
        searchJob = viewModelScope.launch { SearchInputJob(this@SearchPresenter, query) }
    }

    /** Opens the filter curtain [layoutId] under the filter's recipient id, whose curtain answers go to the filter. */
    fun openFilterCurtain(layoutId: Int) {
        router.openCurtain(searchInteractor.recipientId, layoutId)
    }

    override fun onNoteOpened(id: Long) {
        // Navigates only if the latest items hold a note item with this id; otherwise the tap is
        // ignored.
        viewModel.items.latestValue()
            .find { it is ListItem.NoteItem && it.note.id == id } ?: return
        router.navigateTo(R.id.editorFragment, EditorFragment.createArguments(id))
    }

    override fun onPersonRemoved(id: Long) {
        searchInteractor.onPersonRemoved(id)
    }

    override fun onResetFilters() {
        searchInteractor.onResetFilters()
    }

    override fun onStrengthChanged(strength: Int) {
        searchInteractor.onStrengthChanged(strength)
    }

    override fun onPlaceChanged(place: String) {
        searchInteractor.onPlaceChanged(place)
    }

    override fun onPersonClicked(id: Long) {
        searchInteractor.onPersonClicked(id)
    }

    override fun onAddPersonRequested() {
        searchInteractor.onAddPersonRequested()
    }

    override fun onEmotionRemoveRequested(id: Long, parentId: Long) {
        searchInteractor.onEmotionRemoveRequested(id, parentId)
    }

    override fun onEmotionEditRequested(id: Long) {
    }

    override fun onAddEmotionRequested() {
        searchInteractor.onAddEmotionRequested()
    }

    override fun onAddTagRequested() {
        searchInteractor.onAddTagRequested()
    }

    override fun onNoteRemoved(item: Note) {
        // Removal is handed to the diary service; no list is changed here.
        itemUseCase.removeNote(item)
    }

    /** The search screen's back button: leaves the screen. */
    fun onBackClick() = navigateBack()
}
