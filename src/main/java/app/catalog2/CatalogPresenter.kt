/*
 * Presenter for a catalog page that connects several stores and delegates to a MainFragment2 view.
 * On construction it starts one coroutine per source flow, and each coroutine copies the emitted
 * values into the view's state holders. List callbacks from the page are forwarded to delegates:
 * emotionSelection handles selection, and menu handles favorites, reordering, removal and
 * renaming. Removals also raise an undo flag on viewModel. The billing service is resolved on
 * first use and then shared by premiumState and billingService.
 */
package app.catalog2

import android.content.Context
import app.billing.BillingService
import app.billing.DiaryService
import app.billing.EmotionCatalog
import app.catalog.editor.EditCatalogItemDelegate.ItemActions
import app.events.CatalogEvent
import app.events.SearchEvent
import app.catalog3.CatalogItem
import app.catalog3.CatalogListener
import app.channels.SettingsState
import dagger.Lazy
import app.diary.adapter.ItemListener
import app.diary.model.Note
import app.diary.model.Subcategory
import kotlin.lazy
import app.ratings.CatalogProductPresenterDelegate
import app.ratings.CustomItemPresenterDelegate
import app.ratings.CatalogSearchDelegate as EditState
import app.ratings.CatalogClickDelegate as EmotionSelection
import app.ratings.PlaybackBridge
import app.ratings.RatingPresenter
import app.recipient.BasePresenter
import app.settings.BillingStore
import app.settings.CatalogStore
import app.settings.DiaryFlows
import app.settings.PreferenceStore
import flow.emitUnit
import flow.emitValue
import flow.setValue
import kotlinx.coroutines.launch

class CatalogPresenter(
    view: MainFragment2,
    router: MainRouter,
    settings: SettingsState,
    catalog: CatalogStore,
    flows: DiaryFlows,
    private val catalog1: EmotionCatalog,
    @JvmField val filter: DiaryService,
    private val options: BillingStore,
    private val items: Lazy<BillingService>,
    private val emotionSelection: EmotionSelection,
    private val menu: RatingPresenter,
    val state: EditState,
    private val feed: PlaybackBridge,
    private val navigation: CustomItemPresenterDelegate,
    private val loading: CatalogProductPresenterDelegate,
    prefs: PreferenceStore
) : BasePresenter<MainFragment2, MainRouter>(view, router, null), CatalogListener, ItemActions,
    ItemListener {
    /**
     * Wrapping the dagger Lazy in a Kotlin lazy means premiumState and billingService return the
     * same instance, and this wrapper calls items.get() at most once.
     */
    private val lazyItems = lazy { items.get() }

    /** The emotion catalog, under the name the page's undo reads. */
    @JvmField val catalog: EmotionCatalog = catalog1

    /** The search delegate, under the name the catalog page reads. */
    val searchHelper: EditState
        get() = state

    /** The billing service, made on first use (its value); isPremium tells whether the catalog can be edited. */
    val premiumState: kotlin.Lazy<BillingService>
        get() = lazyItems

    /** The billing service (made on first use). */
    val billingService: BillingService
        get() = lazyItems.value

    /** Opens the curtain that names a new or renamed category (its post). */
    val editCategoryEvent: CustomItemPresenterDelegate
        get() = navigation

    /** The purchase offer, shown with a title (its show). */
    val messages: CatalogProductPresenterDelegate
        get() = loading

    /** Searches the catalog's emotions for [text]. */
    fun search(context: Context, text: String?) = state.search(context, text)

    /**
     * Delegated to prefs, so every read calls the delegate's getter and no value is captured here;
     * the subcategory collector reads it on each emission.
     */
    private var withBookmarkItem by prefs.withBookmarkItem

    private var withButtonOnTitle by prefs.withButtonOnTitleFlow

    /**
     * Each flow gets its own launch because collect suspends for as long as its flow keeps
     * running, so collecting several flows in one coroutine would stall the ones after the first.
     */
    init {
        viewModelScope.launch {
            catalog.subcategories.collect {
                // The last two arguments are positional and follow the named ones, so they must
                // stay in parameter order.
                view.showFavorites(
                    items = it,
                    detailsVisible = withBookmarkItem,
                    hasCustomEntry1 = withButtonOnTitle,
                    null,
                    false
                )
            }
        }
        viewModelScope.launch {
            catalog.categories.collect {
                view.applyCategories(items = it)
            }
        }
        viewModelScope.launch {
            flows.tagItems.collect {
                view.tags.setValue(it)
            }
        }
        viewModelScope.launch {
            flows.searchEvents.collect {
                view.summary.setValue(it)
                // The empty view is shown only on Idle, and any emission from listItems below
                // hides it again, so whichever of the two flows emits last decides its visibility.
                if (it == SearchEvent.Idle) {
                    view.emptyVisible.setValue(true)
                }
            }
        }
        viewModelScope.launch {
            settings.enabled.collect {
                // Only false values request the dialog, and each false emission requests it again;
                // true values do nothing.
                if (!it) {
                    view.dialogRequest.emitUnit()
                }
            }
        }
        viewModelScope.launch {
            flows.listItems.collect {
                view.emptyVisible.setValue(false)
            }
        }
        viewModelScope.launch {
            catalog.loadingState.collect {
                // The loading indicator is on for Busy, and for Flagged only when showProgress is
                // set; for example, Flagged with showProgress false turns it off. This flag is
                // updated even while editing is locked.
                view.loadingState.setValue(it is CatalogEvent.Busy || (it is CatalogEvent.Flagged && it.showProgress))
                // While editing is locked the view does not receive catalog events
                if (state.mode !is EditState.Mode.Locked) {
                    view.catalogEvent.setValue(it)
                }
            }
        }
    }

    /**
     * Tapping a category and toggling it both toggle the same selection, while a long press
     * selects it.
     */
    override fun onCategoryClick(emotion: app.diary.model.Subcategory) {
        emotionSelection.actions.toggle(emotion = emotion)
    }

    override fun onFavoriteClick(item: CatalogItem.FavoriteEmotionItem) {
        throw UnsupportedOperationException()
    }

    override fun addToFavorites(emotion: CatalogItem.EmotionItem) {
        menu.model.add(emotion.emotion)
    }

    override fun onCategoryLongClick(emotion: app.diary.model.Subcategory) {
        emotionSelection.actions.select(emotion)
    }

    /**
     * clearSelection() is called first, and emitUnit is then called on its result.
     */
    override fun onSelectionCleared() {
        emotionSelection.store.clearSelection().emitUnit()
    }

    override fun removeFromFavorites(emotion: CatalogItem.EmotionItem) {
        menu.model.remove(emotion.emotion)
    }

    override fun onCategoryToggle(emotion: app.diary.model.Subcategory) {
        emotionSelection.actions.toggle(emotion = emotion)
    }

    override fun onEmotionClick(item: CatalogItem.EmotionItem) {
        throw UnsupportedOperationException()
    }

    /**
     * Opening a note removes its id from the playback bridge.
     */
    override fun onNoteOpened(id: Long) {
        feed.playback.remove(id)
    }

    override fun setReplenishCount(emotion: CatalogItem.CategoryItem, flag: Int) {
        menu.setOptionKey(emotion, flag)
    }

    override fun moveUp(emotion: CatalogItem.CatalogRow) {
        menu.tryMoveUp(emotion)
    }

    override fun deleteItem(emotion: CatalogItem.CatalogRow) {
        // The removal is requested first, then undoState is set to true so the page can offer undo
        // for it.
        menu.tryRemove(emotion)
        viewModel.undoState.emitValue(true)
    }

    override fun replenish(emotion: CatalogItem.CategoryItem) {
        menu.removeItem(emotion)
    }

    override fun moveDown(emotion: CatalogItem.CatalogRow) {
        menu.tryMoveDown(emotion)
    }

    override fun onCategoryEdit(emotion: app.diary.model.Subcategory) {
        emotionSelection.selectCategory(category = emotion)
    }

    override fun renameItem(emotion: CatalogItem.CatalogRow) {
        menu.tryEdit(emotion)
    }

    /**
     * Read from menu on every access, so editability is never cached here.
     */
    override val isEditable: Boolean get() {
        return menu.isEditable
    }

    override fun onNoteRemoved(item: Note) {
        // The note is passed to the feed before diaryUndoState is raised, which matches the order
        // used by deleteItem.
        feed.onNoteRemoved(item)
        viewModel.diaryUndoState.emitValue(true)
    }
}
