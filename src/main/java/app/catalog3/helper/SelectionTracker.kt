/*
 * Keeps the adapter's rows in step with catalog edits: each handler first changes displayItems
 * (and, for favourites, headerItems) in place, then sends the adapter the matching notify call for
 * the same positions. A category's block is its row plus, when it is expanded, its emotion rows
 * right after it; removals and swaps work on whole blocks. A category or emotion that is not shown
 * is left alone.
 */
package app.catalog3.helper

import androidx.recyclerview.widget.RecyclerView
import app.catalog3.CatalogItem
import app.events.CatalogEvent

/**
 * Applies a catalog event to the rows an adapter shows ([displayItems]; [headerItems] are the
 * favourites and title rows in front of the categories): a renamed or updated category or emotion
 * is redrawn, a hidden or removed one leaves the list, swapped ones trade places. Events about
 * the whole catalog are left to the next list the adapter is given.
 */
class SelectionTracker(
    private val adapter: RecyclerView.Adapter<*>,
    private val headerItems: ArrayList<CatalogItem>,
    private val displayItems: ArrayList<CatalogItem>,
    private val expandable: Boolean,
) {

    fun handleEvent(event: CatalogEvent) {
        when (event) {
            is CatalogEvent.CategoryRenamed -> redrawCategory(event.category.id)
            is CatalogEvent.CategoryUpdated -> redrawCategory(event.category.id)
            is CatalogEvent.CategoryChanged -> redrawCategory(event.category.id)
            is CatalogEvent.CategoryHidden -> removeCategory(event.category.id)
            is CatalogEvent.CategoryRemoved -> removeCategory(event.category.id)
            is CatalogEvent.EmotionRenamed -> redrawEmotion(event.emotion.id)
            is CatalogEvent.EmotionUpdated -> redrawEmotion(event.emotion.id)
            is CatalogEvent.EmotionRemoved -> removeEmotion(event.emotion.id)
            is CatalogEvent.CategoriesSwapped -> swap(categoryIndex(event.first.id), categoryIndex(event.second.id))
            is CatalogEvent.EmotionsSwapped -> swapEmotions(event.categoryId, event.firstId, event.secondId)
            else -> Unit
        }
    }

    /**
     * Gives -1 when the category has no row, which every caller checks before using the index.
     */
    private fun categoryIndex(id: Long) =
        displayItems.indexOfFirst { it is CatalogItem.CategoryItem && it.category.id == id }

    private fun redrawCategory(id: Long) {
        val index = categoryIndex(id)
        if (index < 0) return
        val item = displayItems[index] as CatalogItem.CategoryItem
        // An expanded category shows its emotions right after it.
        adapter.notifyItemRangeChanged(index, 1 + if (item.expanded) item.emotions.size else 0)
    }

    /**
     * Every row showing the emotion is redrawn, so an emotion shown both in its category and as a
     * favourite notifies two positions.
     */
    private fun redrawEmotion(id: Long) {
        displayItems.forEachIndexed { index, item ->
            val shown = when (item) {
                is CatalogItem.EmotionItem -> item.emotion.id == id
                is CatalogItem.FavoriteEmotionItem -> item.emotion.id == id
                else -> false
            }
            if (shown) adapter.notifyItemChanged(index)
        }
    }

    private fun removeCategory(id: Long) {
        val index = categoryIndex(id)
        if (index < 0) return
        val item = displayItems[index] as CatalogItem.CategoryItem
        // For an expanded category at 3 with two emotions, count is 3; removing at 3 three times
        // takes rows 3, 4 and 5, because the list shifts down after each removal.
        val count = 1 + if (item.expanded) item.emotions.size else 0
        repeat(count) { displayItems.removeAt(index) }
        adapter.notifyItemRangeRemoved(index, count)
    }

    private fun removeEmotion(id: Long) {
        for (item in displayItems) {
            if (item is CatalogItem.CategoryItem) {
                // Dropping the emotion from every category's list keeps the block sizes that
                // removeCategory and swap compute equal to the rows actually shown.
                item.emotions.removeAll { it.emotion.id == id }
            }
        }
        val index = displayItems.indexOfFirst { it is CatalogItem.EmotionItem && it.emotion.id == id }
        if (index >= 0) {
            displayItems.removeAt(index)
            adapter.notifyItemRemoved(index)
        }
        val header = headerItems.indexOfFirst { it is CatalogItem.FavoriteEmotionItem && it.emotion.id == id }
        if (header >= 0) {
            val item = headerItems.removeAt(header)
            // The favourite's row is found by the same object that was held in headerItems, so it
            // is removed only if that object is shown.
            val shown = displayItems.indexOf(item)
            if (shown >= 0) {
                displayItems.removeAt(shown)
                adapter.notifyItemRemoved(shown)
            }
        }
    }

    private fun swap(first: Int, second: Int) {
        if (first < 0 || second < 0) return
        val upper = minOf(first, second)
        val lower = maxOf(first, second)
        // An expanded category moves together with its emotions, so both blocks are swapped.
        val upperBlock = block(upper)
        val lowerBlock = block(lower)
        // Both blocks are read before any edit, and the lower block is replaced first so that
        // upper still points at its block. For example, upper 2 (one row) and lower 5 (three rows)
        // end with the lower block at 2 to 4 and the upper row at 7.
        displayItems.subList(lower, lower + lowerBlock.size).clear()
        displayItems.addAll(lower, upperBlock)
        displayItems.subList(upper, upper + upperBlock.size).clear()
        displayItems.addAll(upper, lowerBlock)
        if (upperBlock.size == 1 && lowerBlock.size == 1) {
            // After the first move the old upper row sits at upper + 1, which the second move
            // carries to lower.
            adapter.notifyItemMoved(lower, upper)
            adapter.notifyItemMoved(upper + 1, lower)
        } else {
            // This covers from upper through the end of the lower block: 5 - 2 + 3 = 6 rows in the
            // example.
            adapter.notifyItemRangeChanged(upper, lower - upper + lowerBlock.size)
        }
    }

    private fun block(index: Int): List<CatalogItem> {
        val item = displayItems[index]
        return if (item is CatalogItem.CategoryItem && item.expanded) {
            listOf(item) + item.emotions
        } else {
            listOf(item)
        }
    }

    private fun swapEmotions(categoryId: Long, firstId: Long, secondId: Long) {
        val category = displayItems.firstOrNull {
            it is CatalogItem.CategoryItem && it.category.id == categoryId
        } as CatalogItem.CategoryItem? ?: return
        val emotions = category.emotions
        val first = emotions.indexOfFirst { it.emotion.id == firstId }
        val second = emotions.indexOfFirst { it.emotion.id == secondId }
        if (first < 0 || second < 0) return
        // The also block runs after emotions[second] is read, so the two entries trade places.
        emotions[first] = emotions[second].also { emotions[second] = emotions[first] }
        // After the trade emotions[second] holds the first emotion, so shownFirst is the row where
        // the first emotion was shown.
        val shownFirst = displayItems.indexOf(emotions[second])
        val shownSecond = displayItems.indexOf(emotions[first])
        if (shownFirst >= 0 && shownSecond >= 0) {
            displayItems[shownFirst] = emotions[first].also { displayItems[shownSecond] = emotions[second] }
            adapter.notifyItemChanged(shownFirst)
            adapter.notifyItemChanged(shownSecond)
        }
    }
}
