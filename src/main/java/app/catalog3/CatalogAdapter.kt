/*
 * Feeds a RecyclerView from one flat list, displayItems, that holds header rows followed by
 * category rows, with an expanded category's emotions spliced in right after it. Header rows
 * arrive through updateEmotions and are kept in headerItems, and setCategories rebuilds
 * displayItems as those headers plus the categories, reopening the category that was open. View
 * holders report clicks as positions, which are looked up in displayItems and passed to
 * catalogListener. SelectionTracker and ItemDecorator share the same list instances, and the
 * decorator is recalculated after each rebuild so it can supply span sizes to a 64-span grid.
 */
package app.catalog3

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.catalog.editor.EditCatalogItemDelegate
import app.events.CatalogEvent
import app.catalog3.helper.ItemDecorator
import app.catalog3.helper.SelectionTracker
import app.diary.view.DiaryItemViewHolder
import app.diary.view.EmotionViewHolder
import app.diary.view.EmotionViewHolder2
import app.diary.view.ItemBinder
import app.diary.view.RippleViewHolder

class CatalogAdapter(
    private val expandable: Boolean,
    resources: Resources,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    EmotionViewHolder2.ItemClickListener,
    DiaryItemViewHolder.ItemActionListener,
    EmotionViewHolder.OnPositionClickListener {

    /**
     * Rows set by updateEmotions; setCategories copies them in front of the categories, and
     * updateSelectionStates reads favourite ids from them.
     */
    private val headerItems = arrayListOf<CatalogItem>()
    /**
     * What the list shows, indexed by holder positions; the helpers hold this same instance, so it
     * is cleared and refilled but never reassigned.
     */
    private val displayItems = arrayListOf<CatalogItem>()
    private val selectionTracker = SelectionTracker(
        adapter = this,
        headerItems = headerItems,
        displayItems = displayItems,
        expandable = expandable,
    )
    private val decorator = ItemDecorator(
        adapter = this,
        displayItems = displayItems,
        resources = resources,
    )
    /**
     * Created once so every RippleViewHolder shares one click listener.
     */
    private val clickHandler = this::onBookmarkClick

    /** The span sizes (ScrollToCategoryRunnable reads how many spans an emotion takes). */
    @JvmField
    val adapter: ItemDecorator = decorator
    /**
     * Every click callback reads this, so it must be assigned before the first click or an
     * UninitializedPropertyAccessException is thrown.
     */
    lateinit var catalogListener: CatalogListener
    var tagProvider: EditCatalogItemDelegate.ItemActions? = null
    /**
     * Set in onAttachedToRecyclerView and null after detaching, so recalculate and the scroll post
     * see null while detached.
     */
    @JvmField
    var recyclerView: RecyclerView? = null
    /**
     * Height plus vertical margins of an attached DiaryItemViewHolder; it stays 0 until one is
     * measured, and expandCategory skips scrolling while it is 0.
     */
    @JvmField
    var itemHeight = 0

    init {
        // Ids come from CatalogItem.id in getItemId, so ids must be unique across displayItems.
        setHasStableIds(true)
    }

    /**
     * Replaces the header rows; with no category in the list only favourite flags are refreshed in
     * place, otherwise headers are swapped in front of the rows from the first category on, e.g.
     * [H1, H2, C1, E1, C2] with [N1] becomes [N1, C1, E1, C2].
     */
    fun updateEmotions(items: List<CatalogItem>) {
        headerItems.clear()
        headerItems += items
        val categoryItems = displayItems
            .dropWhile { it !is CatalogItem.CategoryItem }
            .toMutableList()
        if (categoryItems.isEmpty()) {
            // An emotion counts as favourite exactly when its id appears among the
            // FavoriteEmotionItem headers.
            val favoriteIds = headerItems
                .filterIsInstance<CatalogItem.FavoriteEmotionItem>()
                .map { it.emotionId }
            displayItems
                .forEachIndexed { index, item ->
                    if (item is CatalogItem.EmotionItem) {
                        item.favorite = favoriteIds.contains(item.emotionId)
                        notifyItemChanged(index)
                    }
                }
        } else {
            categoryItems.addAll(0, items)
            updateItems(categoryItems)
        }
    }

    /**
     * The decorator and favourite flags are updated before notifyDataSetChanged, so the rebinding
     * sees the new spans and flags.
     */
    fun updateItems(items: List<CatalogItem>) {
        displayItems.clear()
        displayItems += items
        decorator.recalculate(recyclerView)
        updateSelectionStates()
        notifyDataSetChanged()
    }

    /** The favourites and title rows in front of the categories. */
    fun setItems(items: List<CatalogItem>) = updateEmotions(items)

    /** The categories (each with its emotions). */
    fun setSyncItems(items: List<CatalogItem.CategoryItem>) = setCategories(items)

    /** A whole new list of rows (search results). */
    fun setRefreshItems(items: List<CatalogItem>) = updateItems(items)

    fun setSelection(event: CatalogEvent) = handleEvent(event)

    /** The categories (the modal catalog's header rows), the same as [setCategories]. */
    fun setHeaders(items: List<CatalogItem.CategoryItem>) = setCategories(items)

    fun handleEvent(event: CatalogEvent) {
        selectionTracker.handleEvent(event)
    }

    /**
     * Syncs the favorite flags of the category emotions with the header items
     */
    fun updateSelectionStates() {
        // Holds the header items themselves, and matching is by emotionId.
        val favoriteIds = headerItems.filterIsInstance<CatalogItem.FavoriteEmotionItem>()

        displayItems.forEach { item ->
            if (item is CatalogItem.CategoryItem) {
                item.emotions.forEach { emotion ->
                    emotion.favorite = favoriteIds.any { it.emotionId == emotion.emotionId }
                }
            }
        }
    }

    override fun onDelete(position: Int) {
        // Positions that are not EmotionItem rows are ignored.
        val item = (displayItems[position] as? CatalogItem.EmotionItem) ?: return
        catalogListener.onCategoryEdit(item.emotion)
    }

    override fun onSelect(position: Int) {
        val item = (displayItems[position] as? CatalogItem.EmotionItem) ?: return
        // In expandable mode the click selects and the row is rebound; otherwise it is passed on
        // as a long click and any open category is collapsed.
        if (expandable) {
            catalogListener.onEmotionClick(item)
            notifyItemRangeChanged(position, 1, null)
        } else {
            catalogListener.onCategoryLongClick(item.emotion)
            findExpandedCategory()?.let {
                collapseCategory(it)
            }
        }
    }

    override fun onItemClick(position: Int, selectClick: Boolean) {
        // Only FavoriteEmotionItem rows react; selectClick decides between onCategoryClick and the
        // long-click or favourite path.
        val item = (displayItems[position] as? CatalogItem.FavoriteEmotionItem) ?: return

        if (selectClick) {
            catalogListener.onCategoryClick(item.emotion)
        } else {
            if (!expandable) {
                catalogListener.onCategoryLongClick(item.emotion)
            } else {
                catalogListener.onFavoriteClick(item)
                notifyItemRangeChanged(position, 1, null)
            }
        }
    }

    override fun onEdit(position: Int) {
        val item = (displayItems[position] as? CatalogItem.EmotionItem) ?: return
        catalogListener.onCategoryToggle(item.emotion)
    }

    override fun getItemId(position: Int): Long {
        return displayItems[position].id
    }

    override fun getItemViewType(position: Int): Int {
        return displayItems[position].viewType.ordinal
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        recyclerView.setItemAnimator(null)
        (recyclerView.layoutManager as? GridLayoutManager)?.apply {
            // Each row's span size is given by the decorator out of 64, so a row of size 64 fills
            // a whole line.
            setSpanCount(64)
            spanSizeLookup = decorator
            requestLayout()
        }
        recyclerView.addOnLayoutChangeListener(decorator)
        // This decoration is removed again in onDetachedFromRecyclerView.
        recyclerView.addItemDecoration(EmptyCategoryDecoration(recyclerView.context, displayItems))
        decorator.recalculate(recyclerView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        // viewType is a CatalogViewType ordinal from getItemViewType, mapped back through
        // values().
        val view = inflater.inflate(CatalogViewType.values()[viewType].layoutResId, parent, false)
        return CatalogViewType.values()[viewType].createViewHolder(view).apply {
            // Only the first matching branch applies, so a holder matching several types gets only
            // that listener.
            if (this is EmotionViewHolder2) {
                listener = this@CatalogAdapter
            } else if (this is RippleViewHolder) {
                view.setOnClickListener(clickHandler)
            } else if (this is EmotionViewHolder) {
                this.selectionListener = this@CatalogAdapter
            } else if (this is DiaryItemViewHolder) {
                this.listener = this@CatalogAdapter
            }
            // tagProvider is read when the holder is created, so it has to be set before holders
            // exist. DiaryItemViewHolder falls back to itself.
            if (this is EmotionViewHolder) {
                this.categoryListener = tagProvider
            } else if (this is DiaryItemViewHolder) {
                this.actionsListener = tagProvider ?: this
            }
        }
    }

    fun collapseCategory(item: CatalogItem.CategoryItem) {
        // Removes the category's emotions wherever they equal list entries and reports them as the
        // rows after the category; a category at 3 with 4 emotions loses rows 4 to 7.
        val position = displayItems.indexOf(item)
        val emotions = item.emotions
        displayItems.removeAll(emotions)
        notifyItemRangeRemoved(position + 1, emotions.size)
        item.expanded = false
        notifyItemChanged(position)
    }

    /**
     * Inserts the emotions right after the category; at position 3 with 4 emotions, rows 4 to 7
     * are inserted.
     */
    fun expandCategory(item: CatalogItem.CategoryItem) {
        val position = displayItems.indexOf(item)
        val emotions = item.emotions
        displayItems.addAll(position + 1, emotions)
        notifyItemRangeInserted(position + 1, emotions.size)
        item.expanded = true
        notifyItemChanged(position)
        if (itemHeight <= 0) return

        // Posted so the scroll runs after the insert has been laid out.
        recyclerView?.post(
            ScrollToCategoryRunnable(this, position, item)
        )
    }

    fun findExpandedCategory() = displayItems
        .filterIsInstance<CatalogItem.CategoryItem>()
        .firstOrNull { it.expanded }

    fun setCategories(newItems: List<CatalogItem.CategoryItem>) {
        // A category shown expanded stays so in a list given anew.
        val expandedId = findExpandedCategory()?.category?.id
        displayItems.clear()
        displayItems += headerItems
        displayItems += newItems
        newItems.find { it.category.id == expandedId }?.expanded = true
        // The decorator and favourite sync run before the expanded category's emotions are spliced
        // in below.
        decorator.recalculate(recyclerView)
        updateSelectionStates()

        val allCategories = displayItems.asSequence()
            .filterIsInstance<CatalogItem.CategoryItem>()
            .toList()

        // Only the first category flagged expanded gets its emotions inserted after it.
        allCategories.find { it.expanded }?.let { category ->
            val position = displayItems.indexOf(category)
            displayItems.addAll(position + 1, category.emotions)
            category.expanded = true
        }

        notifyDataSetChanged()
    }

    override fun onPositionSelected(position: Int) {
        // Non-category rows are ignored.
        val clickedItem = displayItems[position] as? CatalogItem.CategoryItem
            ?: return
        val expandedItem = findExpandedCategory()

        if (expandedItem == clickedItem) { // If clicked on expanded flap - collapse it
            collapseCategory(clickedItem)
        } else { // Collapse any expanded flap first, then expand clicked flap
            // Collapsing first can shift the clicked row up, which is why expandCategory looks up
            // its position again.
            expandedItem?.let {
                collapseCategory(it)
            }
            expandCategory(clickedItem)
        }
    }

    override fun getItemCount() = displayItems.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = displayItems[position]
        (holder as ItemBinder).bind(item)
    }

    override fun onDetachedFromRecyclerView(view: RecyclerView) {
        // Undoes what onAttachedToRecyclerView set up.
        recyclerView = null
        view.removeOnLayoutChangeListener(decorator)
        view.removeItemDecorationAt(0)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        val itemHeight = holder.itemView.measuredHeight
        // A measured height of 0 means the view has not been laid out yet, so it is skipped.
        if (holder is  DiaryItemViewHolder && itemHeight != 0) {
            val params = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
            this.itemHeight = itemHeight + params.topMargin + params.bottomMargin
        }
    }

    /**
     * The clicked view is not used; any bookmark click clears the selection.
     */
    private fun onBookmarkClick(view: View) {
        catalogListener.onSelectionCleared()
    }
}
