package app.billing

import android.content.res.Resources
import app.billing2.FeelingCatalog
import app.billing2.SkuResult
import app.data.DiaryDatabaseHolder
import app.diary.model.Subcategory as CatalogEmotion
import app.diary.model.Category
import app.diary.model.EntryGroup
import app.diary.model.LongValue
import app.diary.model.Orderable
import app.events.CatalogEvent
import app.moods.MoodCategory
import app.settings.AppSettings
import app.settings.BillingStore
import app.settings.CatalogStore
import app.settings.PreferencesStore
import javax.inject.Singleton

/**
 * Version of the default catalog; a stored lower version triggers a sync
 */
private const val CATALOG_VERSION = 39

/**
 * Manages emotion catalog and selected emotions.
 * - Loads default catalog with localized names from string resources
 * - Syncs local DB with new versions of the catalog
 * - Provides saved emotions for user
 * @constructor via DI
 * @param appSettings application settings
 * @param settings application storage
 * @param billingStore billing storage
 * @param database room database
 * @param preferencesStore app's preferences
 */
@Singleton
class EmotionCatalog constructor(
    appSettings: AppSettings,
    /**
     * Emotion catalog observable container
     */
    private val settings: CatalogStore,
    /**
     * Subscription and purchases holder
     */
    private val billingStore: BillingStore,
    /**
     * For inserting categories and emotions
     * and saving selected emotions
     */
    private val database: DiaryDatabaseHolder,
    /**
     * App's preferences
     */
    preferencesStore: PreferencesStore
) {

    private val resources: Resources by appSettings.resourcesProvider

    private var withBookmarkItem by preferencesStore.withBookmarkItem
    private var lastCatalogVersion by preferencesStore.fontSizeFlow

    val catalogDao get() = database.instance.catalogDao
    private val favoritesDao get() = database.instance.favoritesDao

    /**
     * The catalog container under the name the catalog editor and the undo actions use
     */
    @JvmField
    val emotionStore: CatalogStore = settings

    init {
        withBookmarkItem

        // insert default catalog if necessary
        if (catalogDao.findAnyCategory() == null) {
            // The default catalog is inserted only when the database holds no category at all.
            catalogDao.insertCategoriesWithEmotions(FeelingCatalog.buildFeelings(resources))
        }
        // insert default favorites if necessary
        if (favoritesDao.getFavorite() == null) {
            // Default favorites are inserted only when no favorite exists yet.
            favoritesDao.insertFavorites(
                LongValue(1903),
                LongValue(1310),
                LongValue(1000),
                LongValue(1601),
                LongValue(1807),
                LongValue(1502),
                LongValue(2900),
                LongValue(2003),
                LongValue(1303),
                LongValue(3400),
                LongValue(2202),
                LongValue(2404)
            )
        }
        // sync local catalog with new version if present
        val catalogUpdated = lastCatalogVersion < CATALOG_VERSION
        // The version is written before the sync, so the merge runs once per version increase.
        if (catalogUpdated) {
            lastCatalogVersion = CATALOG_VERSION
        }
        // fill the catalog with saved emotions
        syncCatalog(catalogUpdated)
    }

    /**
     * Fills the container with data relevant to locale
     * @return list of localized categories
     */
    private fun getCategoriesFromDatabase(): List<Category> {
        return catalogDao.catalog.map {
            it.toCategory(true)
        }
    }

    /**
     * Updates the catalog with data from localized categories
     * @param update `true` if the local catalog could use update
     */
    private fun syncCatalog(update: Boolean) {
        val catalog = getCategoriesFromDatabase().toMutableList()
        if (update) {
            for (category in defaultCategories) {
                val localCategory = catalog.firstOrNull { it.id == category.id }
                if (localCategory == null) {
                    catalogDao.insertCategory(category)
                    for (emotion in category.emotions) {
                        catalogDao.insertEmotion(emotion)
                    }
                } else {
                    // Emotions equal to a local one are dropped from the default list, so only new
                    // emotions are added and inserted and existing local rows keep their edits.
                    category.emotions.removeAll(localCategory.emotions)
                    localCategory.emotions.addAll(category.emotions)
                    for (emotion in category.emotions) {
                        catalogDao.insertEmotion(emotion)
                    }
                }
            }
        }
        settings.catalog = catalog
    }

    /**
     * Updates the catalog with data
     * - for purchased user
     * - for not purchased user
     */
    fun reload() {
        // Only a NotFound billing result counts as locked.
        val locked = billingStore() is SkuResult.NotFound
        settings.locked = locked

        // When locked, the stored catalog is reordered, persisted and published. Otherwise the
        // stored catalog is published without inserts and the in-memory categories come from the
        // defaults.
        val categories = if (locked) {
            getCategoriesFromDatabase()
                .toMutableList()
                .also { it.reorderItems() }
                .also { settings.catalog = it }
        } else {
            syncCatalog(false)
            defaultCategories.toMutableList()
        }
        this.categories = categories

        val emotionIds = ArrayList<Long>()
        categories.forEach { emotionIds.addAll(it.emotions.map { emotion -> emotion.id }) }

        // Favorites are filtered to ids present in the current categories first, because
        // findCategory throws for an unknown id.
        val favorites = favoritesDao.all
            .filter { emotionIds.contains(it.value) }
            .mapNotNull {
                val id = it.value
                findCategory(id).emotions.firstOrNull { emotion ->
                    emotion.id == id
                }
            }.toMutableList()

        selectedEmotions = favorites
        saveItems()
        settings.categories.tryEmit(categories)
    }

    /**
     * Selects an emotion as a chosen one
     * @param item newly selected emotion
     */
    /** The same as [addEmotion]. */
    fun add(item: CatalogEmotion) = addEmotion(item)

    /** The same as [removeEmotion]. */
    fun remove(item: CatalogEmotion) = removeEmotion(item)

    fun addEmotion(item: CatalogEmotion) {
        // This flag is cleared even when the emotion is already selected.
        withBookmarkItem = false
        val id = item.id
        val index = selectedEmotions.indexOfFirst { it.id == id }
        // Selecting an emotion that is already selected writes nothing.
        if (index != -1) return
        favoritesDao.insertFavorite(LongValue(id))

        val category: Category = findCategory(id)
        category.emotions?.firstOrNull { it.id == id }
        val emotion = category.emotions.firstOrNull { it.id == id }!!
        // The emotion's count mirrors the level of its category.
        emotion.count = category.level
        selectedEmotions.add(emotion)
        saveItems()
    }

    /**
     * Removes selected item from the chosen ones
     * @param item selected emotion to remove
     */
    fun removeEmotion(item: CatalogEmotion) {
        val index = selectedEmotions.indexOfFirst { it.id == item.id }
        // Removing an emotion that is not selected is a no-op.
        if (index == -1) return

        favoritesDao.deleteFavorite(LongValue(item.id))
        selectedEmotions.removeAt(index)
        saveItems()
    }

    /**
     * Hides a category: it is flagged and stored as removed, with the order reset, and its
     * emotions leave the chosen ones; [refreshListener] undoes it
     * @param item category to hide
     */
    fun hideCategory(item: Category) {
        // The order before the hide, for the undo
        val order = item.order
        item.selected = true
        item.order = 0
        catalogDao.updateCategory(item)
        emotionStore.dispatch(CatalogEvent.CategoryHidden(item))
        // The undo gets the whole former list, or null when no chosen emotion was in the category
        var emotions: List<CatalogEmotion>? = null
        if (selectedEmotions.any { it.timestamp == item.id }) {
            emotions = selectedEmotions
            selectedEmotions = selectedEmotions.filter { it.timestamp != item.id }.toMutableList()
            saveItems()
        }
        // The Java lambda class implements the raw Function0; its invoke returns Unit
        @Suppress("UNCHECKED_CAST")
        refreshListener = SaveEntryLambda(item, order, this, emotions) as () -> Unit
    }

    /**
     * Hides an emotion of its category: it is flagged and stored as removed, with the order
     * reset, and leaves the chosen ones; [refreshListener] undoes it
     * @param item emotion to hide
     */
    fun hideEmotion(item: CatalogEmotion) {
        // Nothing is hidden when the category or the emotion is not in the catalog
        val category = categories.firstOrNull { it.id == item.timestamp } ?: return
        val emotion = category.emotions.firstOrNull { it.id == item.id } ?: return
        // The order before the hide, for the undo
        val order = emotion.order
        emotion.selected = true
        emotion.order = 0
        catalogDao.updateEmotion(emotion)
        emotionStore.dispatch(CatalogEvent.CategoryChanged(category, false, true, null))
        // The undo puts the emotion back at its former place among the chosen ones
        val index = selectedEmotions.indexOfFirst { it.id == emotion.id }
        val removed = if (index == -1) null else selectedEmotions.removeAt(index).also { saveItems() }
        // The Java lambda class implements the raw Function0; its invoke returns Unit
        @Suppress("UNCHECKED_CAST")
        refreshListener = SaveNoteLambda(emotion, order, removed, this, category, index) as () -> Unit
    }

    /**
     * Finds the category that contains the emotion with the given id
     * @param id emotion id
     * @return category of the emotion
     */
    fun findCategory(id: Long): Category =
        categories.firstOrNull { category -> category.emotions.any { it.id == id } }!!

    /**
     * Builds localized category from entry group
     * @param reorder `true` if items should be reordered
     * @return localized category
     */
    private fun EntryGroup.toCategory(reorder: Boolean): Category {
        val categoryWithSubs = category.apply { emotions = subcategories.toMutableList() }
        if (reorder) {
            categoryWithSubs.emotions.reorderItems()
        }
        val categoryName = MoodCategory.fromCode(categoryWithSubs.id)?.nameRes?.let {
            resources.getString(it)
        }
        // A stored subtitle equal to the localized name is cleared and persisted, so the label
        // keeps following the current locale instead of freezing one translation.
        if (categoryWithSubs.subtitle == categoryName) {
            categoryWithSubs.subtitle = null
            catalogDao.updateCategory(categoryWithSubs)
        }
        // The label is null when there is no subtitle and the code has no MoodCategory name.
        categoryWithSubs.label =
            categoryWithSubs.subtitle ?: categoryName

        categoryWithSubs.emotions.forEach { child ->
            child.count = categoryWithSubs.level
            val title =
                MoodCategory.fromCode(child.id)?.nameRes?.let { resources.getString(it) }
            if (child.label == title) {
                child.label = null
                catalogDao.updateEmotion(child)
            }
            child.name = child.label ?: title
        }
        return categoryWithSubs
    }

    /**
     * Swaps two items and saves their state
     * @param a first item to swap
     * @param b second item to swap
     */
    fun <T : Orderable> swap(a: T, b: T) {
        // Exchanges the two order values, then persists both items.
        val swap = a.order
        a.order = b.order
        b.order = swap

        when (a) {
            is Category -> catalogDao.updateCategory(a)
            is CatalogEmotion -> catalogDao.updateEmotion(a)
        }
        when (b) {
            is Category -> catalogDao.updateCategory(b)
            is CatalogEmotion -> catalogDao.updateEmotion(b)
        }
    }

    /**
     * Updates order of items in the list if necessary,
     * according to `order` fields, and saves the changed ones
     */
    private fun <T : Orderable> MutableList<T>.reorderItems() {
        for (item in this) {
            if (item.isSelected) {
                item.order = 0
            }
        }
        if (this.size > 1) {
            this.sortBy { it.order }
        }
        for (i in this.indices) {
            // Orders are renumbered to negative values ending at -1, so an item reset to 0 sorts
            // after all normalized ones. Example: orders -3, -2, -1 with the first selected become
            // 0, -2, -1, sort to -2, -1, 0, and are saved as -3, -2, -1, so the selected item
            // moves last.
            val desired = i - this.size
            val interviewItem = this[i]
            // Only items whose order actually changed are written back to the database.
            if (interviewItem.order != desired) {
                interviewItem.order = desired
                when (interviewItem) {
                    is Category -> catalogDao.updateCategory(interviewItem)
                    is CatalogEmotion -> catalogDao.updateEmotion(interviewItem)
                }
            }
        }
    }

    /**
     * Maps default feelings to categories
     * @return list of default categories
     */
    private val defaultCategories: List<Category>
        get() = FeelingCatalog.buildFeelings(resources).map {
            // No reordering here, so the defaults keep builder order and no order updates are
            // written.
            it.toCategory(false)
        }

    /**
     * Undoes the last hide of a category or an emotion; null when there is nothing to undo.
     */
    @JvmField
    var refreshListener: (() -> Unit)? = null

    /**
     * List of selected feelings
     */
    @JvmField
    var selectedEmotions: MutableList<CatalogEmotion> = mutableListOf()
    @JvmField
    var categories: MutableList<Category> = mutableListOf()

    /**
     * Saves selected items (emotions)
     */
    fun saveItems() {
        // Called after each change to selectedEmotions so the store sees the current selection.
        settings.selectedEmotions = selectedEmotions
    }
}
