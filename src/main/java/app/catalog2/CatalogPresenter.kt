package app.catalog2

import app.billing.BillingService
import app.billing.DiaryService
import app.billing.EmotionCatalog
import app.catalog.editor.EditCatalogItemDelegate.ItemActions
import app.catalog.events.CatalogEvent
import app.catalog.events.SearchEvent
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
import app.ratings.EditState
import app.ratings.EmotionSelection
import app.ratings.PlaybackBridge
import app.ratings.RatingPresenter
import app.recipient.BasePresenter
import app.settings.BillingStore
import app.settings.CatalogStore
import app.settings.DiaryFlows
import app.settings.PreferenceStore
import flow.emitUnit
import flow.setValue
import kotlinx.coroutines.launch

/**
 * The init block binds the store and settings flows to the view, and the list and edit callbacks
 * are passed to the selection, rating and playback delegates.
 */
class CatalogPresenter(
    view: MainFragment2,
    router: MainRouter,
    settings: SettingsState,
    catalog: CatalogStore,
    flows: DiaryFlows,
    private val catalog1: EmotionCatalog,
    private val filter: DiaryService,
    private val options: BillingStore,
    private val items: Lazy<BillingService>,
    private val emotionSelection: EmotionSelection,
    private val menu: RatingPresenter,
    private val state: EditState,
    private val feed: PlaybackBridge,
    private val navigation: CustomItemPresenterDelegate,
    private val loading: CatalogProductPresenterDelegate,
    prefs: PreferenceStore
) : BasePresenter<MainFragment2, MainRouter>(view, router, null), CatalogListener, ItemActions,
    ItemListener {
    private val lazyItems = lazy { items.get() }

    private var withBookmarkItem by prefs.getSoundFlow()

    private var withButtonOnTitle by prefs.withButtonOnTitleFlow

    init {
        viewModelScope.launch {
            catalog.subcategories.collect {
                // Both preference values are read on each subcategories emission, so changing
                // either preference alone does not redraw the list until the subcategories emit
                // again.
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
                // Only Idle turns the empty view on here; other search events leave it as it was.
                if (it == SearchEvent.Idle) {
                    view.emptyVisible.setValue(true)
                }
            }
        }
        viewModelScope.launch {
            settings.enabled.collect {
                if (!it) {
                    // A request is sent for each false value, so repeated false values mean
                    // repeated dialogs.
                    view.dialogRequest.emitUnit()
                }
            }
        }
        viewModelScope.launch {
            flows.listItems.collect {
                // Any listItems emission hides the empty view, even an empty list, so the last of
                // this and the Idle search event decides what is shown.
                view.emptyVisible.setValue(false)
            }
        }
        viewModelScope.launch {
            catalog.loadingState.collect {
                // The progress indicator is on for Busy, and for Flagged only when that event asks
                // for progress; every other event turns it off.
                view.loadingState.setValue(it is CatalogEvent.Busy || (it is CatalogEvent.Flagged && it.showProgress))
                // While editing is locked the view does not receive catalog events
                if (state.mode !is EditState.Mode.Locked) {
                    // A skipped event is dropped rather than queued, so the view only sees catalog
                    // events again once the flow emits after the lock ends.
                    view.catalogEvent.setValue(it)
                }
            }
        }
    }

    /**
     * This toggles just like select, while displayShort always selects.
     */
    override fun displayName(emotion: app.diary.model.Subcategory) {
        emotionSelection.actions.toggle(emotion = emotion)
    }

    override fun onEmotionClick(item: CatalogItem.FavoriteEmotionItem) {
        throw UnsupportedOperationException()
    }

    override fun addToLikes(emotion: CatalogItem.EmotionItem) {
        menu.model.add(emotion.emotion)
    }

    override fun displayShort(emotion: app.diary.model.Subcategory) {
        emotionSelection.actions.select(emotion)
    }

    override fun clearSelection() {
        emotionSelection.store.clearSelection().emitUnit()
    }

    override fun removeFromLikes(emotion: CatalogItem.EmotionItem) {
        menu.model.remove(emotion.emotion)
    }

    override fun select(emotion: app.diary.model.Subcategory) {
        emotionSelection.actions.toggle(emotion = emotion)
    }

    override fun unlockEdit(item: CatalogItem.EmotionItem) {
        throw UnsupportedOperationException()
    }

    override fun onDateState(id: Long) {
        feed.playback.remove(id)
    }

    override fun setOptionKey(emotion: CatalogItem.CategoryItem, flag: Int) {
        menu.setOptionKey(emotion, flag)
    }

    override fun tryMoveUp(emotion: CatalogItem.CatalogRow) {
        menu.tryMoveUp(emotion)
    }

    override fun tryRemove(emotion: CatalogItem.CatalogRow) {
        menu.tryRemove(emotion)
    }

    override fun removeItem(emotion: CatalogItem.CategoryItem) {
        menu.removeItem(emotion)
    }

    override fun tryMoveDown(emotion: CatalogItem.CatalogRow) {
        menu.tryMoveDown(emotion)
    }

    override fun selectCategory(emotion: app.diary.model.Subcategory) {
        emotionSelection.selectCategory(category = emotion)
    }

    override fun tryEdit(emotion: CatalogItem.CatalogRow) {
        menu.tryEdit(emotion)
    }

    override fun isEditable(): Boolean {
        return menu.isEditable()
    }

    override fun onNoteClicked(item: Note) {
        feed.onNoteClicked(item)
    }
}
