/*
 * Saves names for custom catalog categories and emotions entered in a curtain page, writing them
 * to the DAO, the in-memory category list and the event store. showCurtain records the category
 * and the emotion (if any), then opens the curtain. When the content-state flow delivers this
 * recipient's view, a CustomCatalogAdapter carrying that selection is attached to it. The adapter
 * calls back into onSaveEmotion or onSaveCategory. An id of 0 means the item is new and is
 * inserted or reused; any other id means the item is renamed. The catalog list is emitted again
 * after each insert.
 */
package app.ratings

import app.billing.EmotionCatalog
import app.catalog2.MainRouter
import app.catalog2.PresenterOwner
import app.channels.ContentState
import app.diary.model.Category
import app.diary.model.Subcategory
import app.events.CatalogEvent
import app.recipient.Recipient
import app.ui2.AdapterListener
import emotion.holder.CustomCatalogAdapter
import emotion.holder.CatalogGridAdapter as CustomItemListener
import io.prirerix.feelingsdiary.R
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import scopes.presenterScope

class CustomItemPresenterDelegate(
    owner: PresenterOwner,
    private val navigator: MainRouter,
    private val repository: EmotionCatalog,
    contentState: ContentState,
) : Recipient, CustomItemListener {

    /**
     * The last view delivered by the flow; onClose disables it.
     */
    private var boundView: AdapterListener? = null

    /** The curtain's pages are addressed to this name. */
    override val recipientId: String
        get() = simpleClassName()
    /**
     * Set by showCurtain and never cleared, so a view delivered later still gets the most recent
     * selection.
     */
    private var selectedCategory: Category? = null
    private var selectedEmotion: Subcategory? = null

    init {
        val stateFlow = contentState.flow.filterForMe()
        owner.presenterScope.launch {
            // Every emission replaces boundView, even a null one, but an adapter is attached only
            // when a category has been chosen and the view is not null.
            stateFlow.collect { disposable ->
                boundView = (disposable)
                val category = selectedCategory
                if (category != null && disposable != null) {
                    disposable.attachAdapter(
                        CustomCatalogAdapter(this@CustomItemPresenterDelegate).apply {
                            this.category = category
                            emotion = selectedEmotion
                        }
                    )
                }
            }
        }
    }

    override fun onClose() {
        boundView?.onEnabledChanged(false)
    }

    override fun onSaveEmotion(emotion: Subcategory, name: String) {
        if (emotion.id == 0L) { // new item
            // For a new emotion, timestamp carries the id of the parent category; if no category
            // has that id, nothing is saved.
            val categoryId = emotion.timestamp
            val container = repository.emotionStore.categories().find { it.id == categoryId }
                ?: return

            // Looks for an existing emotion with the same label or name so it can be reused. In a
            // selected category every emotion is checked; in other categories only the selected
            // ones are. The first match is removed from its category.
            var recycledEmotion: Subcategory? = null
            for (cat in repository.categories) {
                val emotions = if (cat.selected) cat.emotions else cat.emotions.filter { it.selected }
                val match = emotions.find { it.label == name || it.name == name } ?: continue
                cat.emotions = cat.emotions.toMutableList().apply { remove(match) }
                recycledEmotion = match
                break
            }

            val newItem = (recycledEmotion ?: Subcategory()).apply {
                // The order is one below the negative of the emotion count, taken before the new
                // item is added. Example: a category with 3 emotions gives order -4.
                order = -(container.emotions.size + 1)
                timestamp = container.id
                count = container.level
                this@apply.name = name
            }

            // A new item also gets its label and the id returned by insertEmotion. A reused item
            // is unselected and updated in place.
            if (recycledEmotion == null) {
                newItem.label = name
                newItem.id = repository.catalogDao.insertEmotion(newItem)
            } else {
                newItem.selected = false
                repository.catalogDao.updateEmotion(newItem)
            }

            // Replaces the list with a copy that has the item at the front, rather than changing
            // the old list.
            container.emotions =
                container.emotions.toMutableList().apply { add(0, newItem) }

            repository.emotionStore.post(CatalogEvent.CategoryUpdated(container, true, false, null))
            // The catalog screens show the new emotion from the list published anew.
            repository.emotionStore.categories.tryEmit(repository.categories)
        } else {
            // Renaming sets both label and name, persists the emotion and posts EmotionRenamed.
            emotion.label = name
            emotion.name = name
            repository.catalogDao.updateEmotion(emotion)
            repository.emotionStore.post(emotion.let { CatalogEvent.EmotionRenamed(it) })
        }
    }

    override fun onSaveCategory(category: Category, name: String) {
        if (category.id == 0L) { // new item
            // For a new category, level carries the catalog id.
            val catalogId = category.level
            // Only a selected category whose subtitle or label equals the name is reused.
            val foundCategory = repository.categories.find {
                it.selected && (it.subtitle == name || it.label == name)
            }
            val newItem = (foundCategory ?: Category()).apply {
                // The size is read while a reused category is still in the list. Example: with 5
                // categories, a reused category gets order -6.
                order = -(repository.categories.size + 1)
                level = catalogId
                label = name
            }
            if (foundCategory == null) {
                newItem.subtitle = name
                newItem.emotions = mutableListOf()
                newItem.id = repository.catalogDao.insertCategory(newItem)
            } else {
                // A reused category is unselected and moved, not duplicated: it is removed here
                // and added back at index 0 below.
                foundCategory.selected = false
                repository.categories.remove(foundCategory)
                repository.catalogDao.updateCategory(newItem)
            }
            repository.categories.add(0, newItem)
            // CategoriesChanged is posted before CategoryAdded, and the list is emitted again
            // after both.
            repository.emotionStore.post(CatalogEvent.CategoriesChanged)
            repository.emotionStore.post(CatalogEvent.CategoryAdded(newItem))
            repository.emotionStore.categories.tryEmit(repository.categories)
        } else {
            // Renaming sets both subtitle and label, persists the category and posts
            // CategoryRenamed.
            category.subtitle = name
            category.label = name
            repository.catalogDao.updateCategory(category)
            repository.emotionStore.post(CatalogEvent.CategoryRenamed(category))
        }
    }

    /** The same as [showCurtain]. */
    fun post(category: Category, item: Subcategory?) = showCurtain(category, item)

    /** The same as [showCurtain]. */
    fun edit(category: Category, item: Subcategory?) = showCurtain(category, item)

    /**
     * The selection must be stored before the curtain opens, because the flow reads it when the
     * view arrives.
     */
    fun showCurtain(category: Category, item: Subcategory?) {
        selectedCategory = category
        selectedEmotion = item
        navigator.openCurtain(recipientId, R.layout.curtain_custom_catalog_item)
    }
}
