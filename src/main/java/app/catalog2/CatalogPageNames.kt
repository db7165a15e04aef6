package app.catalog2

import app.billing.BillingService
import app.catalog3.CatalogItem
import app.diary.adapter.DiaryAdapter
import app.diary.adapter.ListItem
import app.diary.model.Category
import app.diary.model.Subcategory
import ui.contract.ListContract

/*
 * Names that the catalog page's Kotlin uses for types and members that stand under other names.
 */

/** An entry of today's notes (MainFragment2.tagsState). */
typealias EmotionState = ListItem.NoteItem

/** The favourites and title rows (MainFragment2.itemsState). */
typealias CatalogItemsMap = List<CatalogItem>

/** The categories with their emotions (MainFragment2.itemTagsState). */
typealias CatalogSyncTuple = List<CatalogItem.CategoryItem>

/** A category's shown name. */
var Category.title: String?
    get() = label
    set(value) {
        label = value
    }

/** A category's stored custom name. */
var Category.note: String?
    get() = subtitle
    set(value) {
        subtitle = value
    }

/** Shows these entries of today in the peek's list. */
fun DiaryAdapter.setEmotions(entries: List<EmotionState>) {
    items.clear()
    items.addAll(entries)
    notifyDataSetChanged()
}

/** Shows the categories, none of their emotions checked (browsing). */
fun MainFragment2.applyCategories(items: List<Category>) = ListContract.Helpers.applyCategories(this, items, null, false)

/** Whether the catalog can be edited: the purchase is owned. */
fun BillingService.isPremium() = isPurchased()

/**
 * Shows the favourites: [detailsVisible] adds the bookmark row, [hasCustomEntry1] gives the
 * categories title its edit button.
 */
fun MainFragment2.showFavorites(
    items: List<Subcategory>,
    detailsVisible: Boolean,
    hasCustomEntry1: Boolean,
    selectedIds: List<Long>?,
    expandSelected: Boolean,
) = ListContract.Helpers.applyFavorites(this, items, detailsVisible, hasCustomEntry1, selectedIds, expandSelected)
