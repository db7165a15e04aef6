/*
 * Declares the catalog's storage operations on categories and their subcategories, with a
 * database-backed subclass supplying the abstract queries and writes. The concrete methods pass
 * through to those queries, or build a whole catalog by inserting a Category built from 1 and then
 * each group's header followed by its items.
 */
package app.diary.db;

import android.graphics.Typeface;

import app.diary.model.Category;
import app.diary.model.EntryGroup;
import app.diary.model.Subcategory;

import java.util.List;

public abstract class CatalogDao {

    public CatalogDao(int i) {
    }

    public abstract void updateCategory(Category category);

    public abstract void updateEmotion(Subcategory subcategory);

    public abstract long insertCategory(Category category);

    public abstract long insertEmotion(Subcategory subcategory);

    public abstract List<EntryGroup> loadCategoriesWithEmotions();

    public abstract Category getDefaultCategory();

    /**
     * The names under which the catalog service reads the two queries above. Category(1) is
     * stored with every catalog, so it stands for any category.
     */
    public Category findAnyCategory() {
        return getDefaultCategory();
    }

    public List<EntryGroup> getCatalog() {
        return loadCategoriesWithEmotions();
    }

    public void insertCategoriesWithEmotions(List<EntryGroup> entryGroups) {
        insertCategory(new Category(1));

        for (EntryGroup CategoryEmotionGroup : entryGroups) {
            long categoryId = insertCategory(CategoryEmotionGroup.header);
            for (Subcategory subcategory : CategoryEmotionGroup.items) {
                // The header's returned row id goes into timestamp, which the implementation binds
                // to the categoryId column, so each item must be inserted after its header.
                subcategory.timestamp = categoryId;
                insertEmotion(subcategory);
            }
        }
    }

    public abstract void deleteCategoryById(int categoryId);

    public abstract void applyFont(Typeface selectedTypeface, boolean followDark);
}
