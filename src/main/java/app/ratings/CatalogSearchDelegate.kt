package app.ratings

import flow.replayValue
import flow.hasValue
import app.catalog2.MainFragment2
import android.content.Context
import app.catalog3.CatalogItem
import app.settings.CatalogStore
import flow.createSharedFlowWithValue
import flow.setValue
import kotlinx.coroutines.flow.MutableSharedFlow
import ui.contract.ListContract

/**
 * The search and filter state of a catalog screen ([owner] is its view model): the text search
 * over the catalog's emotions, whose results go to the owner's category items, the search-mode flag
 * (the owner's isLoading flow) and the favourites-only filter of the modal catalog. While a search
 * shows its results the mode is [Mode.Locked], so catalog events do not redraw the list under it.
 */
class CatalogSearchDelegate(
    @JvmField val owner: ListContract,
    private val catalogStore: CatalogStore,
) {
    sealed class Mode {
        object Idle : Mode()
        object Locked : Mode()
    }

    /** Who changed the filter last. */
    sealed class ChangeSource {
        object Store : ChangeSource()
        object UserAction : ChangeSource()
    }

    class FilterState {
        private val favoritesOnly: MutableSharedFlow<Boolean> = createSharedFlowWithValue(false)

        fun favoritesOnly() = favoritesOnly
    }

    @JvmField
    var mode: Mode = Mode.Idle

    @JvmField
    var changeSource: ChangeSource = ChangeSource.Store

    @JvmField
    val state = FilterState()

    /** The search-mode flag. */
    val loadingState: MutableSharedFlow<Boolean>
        get() = owner.isLoading()

    /**
     * Shows the emotions whose name contains [text] (ignoring case), or ends the search for a
     * blank text.
     */
    fun search(context: Context, text: String?) {
        val query = text?.trim().orEmpty()
        if (query.isEmpty()) {
            mode = Mode.Idle
            // The catalog shows its categories again.
            if (owner.categoryGroups.hasValue()) owner.categoryGroups.replayValue()
            return
        }
        mode = Mode.Locked
        val locale = context.resources.configuration.locale
        val found = catalogStore.categories()
            .filter { !it.selected }
            .flatMap { it.emotions }
            .filter { !it.selected && it.name?.lowercase(locale)?.contains(query.lowercase(locale)) == true }
            .map { CatalogItem.EmotionItem(it, false, false, false, false, 30) }
        owner.categoryItems.setValue(found)
    }
}

/** The search-mode flag of a catalog view model: true while the search is open. */
fun ListContract.searchVisibility(): MutableSharedFlow<Boolean> = (this as MainFragment2).busyState
