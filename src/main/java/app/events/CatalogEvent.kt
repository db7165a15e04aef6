package app.events

import app.diary.model.Category
import app.diary.model.Subcategory

/**
 * A change of the emotion catalog, published on CatalogStore.updates: the catalog screens redraw
 * by it and the diary drops what the catalog no longer has.
 */
sealed class CatalogEvent {
    /** The catalog is busy with a longer change. */
    object Busy : CatalogEvent()

    /** A state to show; [showProgress] asks for the progress indicator. */
    class Flagged(@JvmField val showProgress: Boolean) : CatalogEvent()

    /** The set of categories changed as a whole. */
    object CategoriesChanged : CatalogEvent()

    class CategoryAdded(@JvmField val category: Category) : CatalogEvent()

    class CategoryRemoved(@JvmField val category: Category) : CatalogEvent()

    class CategoryHidden(@JvmField val category: Category) : CatalogEvent()

    class CategoryRenamed(@JvmField val category: Category) : CatalogEvent()

    /**
     * A category whose emotions changed: [emotionsChanged] when one came back or was renamed,
     * [emotionHidden] when one was hidden; [emotion] may carry the emotion concerned.
     */
    class CategoryUpdated @JvmOverloads constructor(
        @JvmField val category: Category,
        @JvmField val emotionsChanged: Boolean = false,
        @JvmField val emotionHidden: Boolean = false,
        @JvmField val emotion: Any? = null
    ) : CatalogEvent()

    /** Like [CategoryUpdated], sent after it or on its own when an emotion was hidden. */
    class CategoryChanged @JvmOverloads constructor(
        @JvmField val category: Category,
        @JvmField val emotionsChanged: Boolean = false,
        @JvmField val emotionHidden: Boolean = false,
        @JvmField val emotion: Any? = null
    ) : CatalogEvent()

    /** Two categories traded places. */
    class CategoriesSwapped(@JvmField val first: Category, @JvmField val second: Category) : CatalogEvent()

    class EmotionRemoved(@JvmField val emotion: Subcategory) : CatalogEvent()

    class EmotionRenamed(@JvmField val emotion: Subcategory) : CatalogEvent()

    class EmotionUpdated(@JvmField val emotion: Subcategory) : CatalogEvent()

    /** Two emotions of the category [categoryId] traded places. */
    class EmotionsSwapped(
        @JvmField val categoryId: Long,
        @JvmField val firstId: Long,
        @JvmField val secondId: Long
    ) : CatalogEvent()
}
