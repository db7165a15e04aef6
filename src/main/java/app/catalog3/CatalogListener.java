/*
 * Callbacks a catalog screen receives for clearing the selection, clicks, long clicks, toggles and
 * edits on categories, and clicks on emotion and favorite items.
 */
package app.catalog3;

import app.diary.model.Subcategory;

public interface CatalogListener {
    void onSelectionCleared();

    void onCategoryLongClick(Subcategory category);

    void onCategoryToggle(Subcategory category);

    void onEmotionClick(CatalogItem.EmotionItem item);

    void onFavoriteClick(CatalogItem.FavoriteEmotionItem item);

    void onCategoryEdit(Subcategory category);

    void onCategoryClick(Subcategory category);
}
