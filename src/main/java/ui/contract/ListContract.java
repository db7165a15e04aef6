/*
 * Contract for a catalog list screen that publishes its state through shared flows. Callers pass
 * categories with their emotion subcategories, or a flat favorites list, to the Helpers. The
 * Helpers drop entries already marked selected, mark each remaining emotion as in the current
 * selection and as enabled or not, and set the built lists on getCategoryGroups or
 * getFavoriteItems. The alias defaults and DefaultImpls expose the same flows and helpers under
 * other names, so both spellings reach one state.
 */
package ui.contract;

import flow.SharedFlowFactoryKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.MutableSharedFlow;

import app.events.CatalogEvent;

import app.catalog3.CatalogItem;

import app.diary.model.Category;
import app.diary.model.Subcategory;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

public interface ListContract {

    /**
     * The Helpers write only the category-groups and favorites flows; the other four are left to
     * implementers.
     */
    MutableSharedFlow<CatalogEvent> getSelectedEntry();

    MutableSharedFlow<Boolean> isLoading();

    MutableSharedFlow<Unit> getSettings();

    MutableSharedFlow<List<CatalogItem.CategoryItem>> getCategoryGroups();

    MutableSharedFlow<List<CatalogItem>> getFavoriteItems();

    MutableSharedFlow<List<CatalogItem>> getCategoryItems();

    // The same flows under the names the catalog page's view model gives them.

    default MutableSharedFlow<List<CatalogItem>> getItemsState() { return getFavoriteItems(); }

    default MutableSharedFlow<List<CatalogItem.CategoryItem>> getItemTagsState() { return getCategoryGroups(); }

    default MutableSharedFlow<List<CatalogItem>> getPendingItemsState() { return getCategoryItems(); }

    /**
     * The aliases do not follow the original names: the mood state is the selected-entry flow and
     * the error state is the settings flow.
     */
    default MutableSharedFlow<CatalogEvent> getMoodState() { return getSelectedEntry(); }

    default MutableSharedFlow<Boolean> getLoadingState() { return isLoading(); }

    default MutableSharedFlow<Unit> getErrorState() { return getSettings(); }

    void showCategories(List<? extends Category> categories, List<Long> selectedIds, boolean hideSelectedEntry);

    void showFavorites(List<? extends Subcategory> favorites, boolean showBookmarks, boolean showBookmark, List<Long> selectedIds, boolean hideSelectedEntry);

    /** The helpers under the names of Kotlin's interface defaults, as some callers use them. */
    final class DefaultImpls {
        public static void showCategories(ListContract listContract, List<? extends Category> categories, List<Long> selectedIds, boolean expandSelected) {
            Helpers.applyCategories(listContract, categories, selectedIds, expandSelected);
        }

        /**
         * Despite its name, this forwards to applyFavorites, the flat favorites builder.
         */
        public static void showSubcategories(ListContract listContract, List<? extends Subcategory> favorites, boolean showBookmarks, boolean showBookmark, List<Long> selectedIds, boolean expandSelected) {
            Helpers.applyFavorites(listContract, favorites, showBookmarks, showBookmark, selectedIds, expandSelected);
        }
    }

    final class Helpers {

        /**
         * Bit 2 of flags passes null as selectedIds, otherwise list2 is passed. Bit 4 of flags,
         * when set, makes expandSelected false.
         */
        public static void showCategoriesDefault(ListContract listContract, List list, List list2, boolean expandSelected, int flags, Object obj) {
            // For example, flags = 6 calls showCategories(list, null, false). Through
            // applyCategories, that shows every unselected category with all its emotions
            // disabled.
            listContract.showCategories(list, (flags & 2) != 0 ? null : list2, (flags & 4) != 0 ? false : expandSelected);
        }

        /**
         * With selectedIds null, the list is built in a no-selection mode: every emotion is
         * disabled, none is in the selection, and each group gets true as its second argument.
         */
        public static void applyCategories(ListContract listContract, List<? extends Category> categories, List<Long> selectedIds, boolean expandSelected) {
            Intrinsics.checkNotNullParameter(categories, "categories");
            MutableSharedFlow<List<CatalogItem.CategoryItem>> categoryGroups = listContract.getCategoryGroups();
            ArrayList<Category> visibleCategories = new ArrayList<>();
            for (Category category : categories) {
                boolean keep = false;
                // Categories marked selected are always dropped. When a selection exists, a
                // category also needs at least one emotion to stay. That test counts selected
                // emotions too, so a category whose emotions are all selected stays with an empty
                // item list. Without a selection, every unselected category stays.
                if (!category.selected) {
                    if (selectedIds != null) {
                        Collection emotions = category.getEmotions();
                        Intrinsics.checkNotNullExpressionValue(emotions, "it.emotions");
                        if (!emotions.isEmpty()) {
                            keep = true;
                        }
                    } else {
                        keep = true;
                    }
                }
                if (keep) {
                    visibleCategories.add(category);
                }
            }
            // collectionSizeOrDefault presizes from the kept count, falling back to 10 only for a
            // non-collection.
            ArrayList<CatalogItem.CategoryItem> groups = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(visibleCategories, 10));
            for (Category category : visibleCategories) {
                Iterable emotions = category.getEmotions();
                Intrinsics.checkNotNullExpressionValue(emotions, "category.emotions");
                ArrayList<Subcategory> visibleEmotions = new ArrayList<>();
                for (Object element : emotions) {
                    if (!((Subcategory) element).selected) {
                        visibleEmotions.add((Subcategory) element);
                    }
                }
                ArrayList<CatalogItem.EmotionItem> emotionItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(visibleEmotions, 10));
                for (Subcategory emotion : visibleEmotions) {
                    boolean inSelection = selectedIds != null && selectedIds.contains(emotion.id);
                    // Enabled means a selection exists and the emotion is outside it, or
                    // expandSelected is true. For example, with ids [5] and expandSelected false,
                    // emotion 5 is in the selection but disabled, while emotion 7 is enabled.
                    boolean enabled = selectedIds != null && (!inSelection || expandSelected);
                    Intrinsics.checkNotNullExpressionValue(emotion, "it");
                    emotionItems.add(new CatalogItem.EmotionItem(emotion, inSelection, enabled, false, false, 24));
                }
                // The second argument is true only when selectedIds is null.
                groups.add(new CatalogItem.CategoryItem(category, selectedIds == null, false, emotionItems, 4));
            }
            SharedFlowFactoryKt.setValue(categoryGroups, groups);
        }

        /**
         * Applies the same rules as applyCategories to a flat list. Selected favorites are
         * dropped, and each kept one becomes a FavoriteEmotionItem with inSelection and enabled
         * worked out the same way.
         */
        public static void applyFavorites(ListContract listContract, List<? extends Subcategory> favorites, boolean showBookmarks, boolean showBookmark, List<Long> selectedIds, boolean expandSelected) {
            Intrinsics.checkNotNullParameter(favorites, "favorites");
            MutableSharedFlow<List<CatalogItem>> favoriteItems = listContract.getFavoriteItems();
            ArrayList<Subcategory> visibleFavorites = new ArrayList<>();
            for (Subcategory favorite : favorites) {
                if (!favorite.selected) {
                    visibleFavorites.add(favorite);
                }
            }
            ArrayList<CatalogItem> items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(visibleFavorites, 10));
            for (Subcategory favorite : visibleFavorites) {
                boolean enabled = false;
                boolean inSelection;
                if (selectedIds == null || !selectedIds.contains(favorite.id)) {
                    inSelection = false;
                } else {
                    inSelection = true;
                }
                if (selectedIds != null && (!inSelection || expandSelected)) {
                    enabled = true;
                }
                items.add(new CatalogItem.FavoriteEmotionItem(favorite, inSelection, enabled));
            }
            // Copied into a mutable list so the bookmark and title rows can be appended after the
            // favorites, in that order.
            List mutableList = CollectionsKt.toMutableList(items);
            if (showBookmarks) {
                mutableList.add(new CatalogItem.BookmarkItem());
            }
            // The title row is added whenever any row exists, even when the bookmark is the only
            // one. With no favorites and showBookmarks false, the list stays empty and has no
            // title.
            if (!mutableList.isEmpty()) {
                mutableList.add(new CatalogItem.TitleItem(showBookmark));
            }
            SharedFlowFactoryKt.setValue(favoriteItems, mutableList);
        }
    }
}
