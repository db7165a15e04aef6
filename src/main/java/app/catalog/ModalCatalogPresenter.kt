package app.catalog

import app.channels.TimestampState
import android.content.Context
import app.billing2.Envelope
import app.catalog3.CatalogItem
import app.catalog3.CatalogListener
import app.catalogmodal.CatalogSelection
import app.diary.model.Subcategory
import app.ratings.RatingsNavigator
import app.recipient.BasePresenter
import app.settings.CatalogStore
import app.settings.PreferenceStore
import flow.emitUnit
import flow.emitValue
import flow.setValue
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import ui.contract.ListContract

/**
 * Bridges the modal catalog list to the shared store and the emotion handler; list callbacks are
 * forwarded rather than handled here.
 */
internal class ModalCatalogPresenter(
    state: CatalogState,
    viewModel: CatalogModalViewModel,
    router: ModalCatalogRouter,
    private val actions: TimestampState,
    catalogStore: CatalogStore,
    private val emotionHandler: EmotionHandler,
    private val navigator: RatingsNavigator,
    preferences: PreferenceStore
) : BasePresenter<CatalogModalViewModel, ModalCatalogRouter>(viewModel, router, null),
    CatalogListener {

    private val state: CatalogState = state

    private val withBookmarkItem: Boolean by preferences.getWithBookmarkItem()

    init {
        viewModelScope.launch {
            // Selected ids and multi-select are read from state on every emission, so each new
            // subcategory list is drawn with the current selection.
            catalogStore.subcategories.collect { ListContract.Helpers.applyFavorites(viewModel, it, withBookmarkItem, false, this@ModalCatalogPresenter.state.selectedIds, this@ModalCatalogPresenter.state.multiSelect) }
        }
        viewModelScope.launch {
            catalogStore.categories.collect { ListContract.Helpers.applyCategories(viewModel, it, this@ModalCatalogPresenter.state.selectedIds, this@ModalCatalogPresenter.state.multiSelect) }
        }
        viewModelScope.launch {
            catalogStore.events.collect { event -> viewModel.events.emitValue(event) }
        }
    }

    override fun onCategoryToggle(emotion: Subcategory) = emotionHandler.selection.toggle(emotion)

    override fun onCategoryEdit(emotion: Subcategory) = emotionHandler.selection.edit(emotion)

    override fun onSelectionCleared() = emotionHandler.commands.selectionCleared.emitUnit()

    fun onActionDone() {
        val mode = state.mode
        if (mode is CatalogSelection.Multi) {
            // Only a multi selection sends its marks here (a single one is sent when picked): the
            // selected ids go to the recipient when the user is done.
            actions.timestamps.emitValue(Envelope(state.recipient, state.selectedIds))
            navigateBack()
        }
    }

    /**
     * A plain click toggles the selection exactly as onCategoryToggle does.
     */
    override fun onCategoryClick(emotion: Subcategory) = emotionHandler.selection.toggle(emotion)

    override fun onEmotionClick(emotion: CatalogItem.EmotionItem) = emotionHandler.onEmotionClick(emotion)

    override fun onCategoryLongClick(emotion: Subcategory) = emotionHandler.onCategoryLongClick(emotion)

    override fun onFavoriteClick(emotion: CatalogItem.FavoriteEmotionItem) = emotionHandler.onFavoriteClick(emotion)

    /*
     * The screen's actions.
     */

    /** The search and filter state, as the screen's filter button reaches it. */
    @JvmField
    val filterController: RatingsNavigator = navigator

    /** The toolbar's back arrow closes the catalog. */
    fun onActionBack() {
        navigateBack()
    }

    /** The search button's click, under the name the screen's click listener calls. */
    fun onActionClick() = onActionSearch()

    /** The search button opens the search. */
    fun onActionSearch() {
        navigator.loadingState.setValue(true)
    }

    /** The search field lost the focus: the search ends. */
    fun postOnClearFilter() {
        navigator.loadingState.setValue(false)
    }

    /** Shows the emotions whose names contain the text of the search field. */
    fun onSearchTextChanged(context: Context, text: String?) {
        navigator.search(context, text)
    }
}
