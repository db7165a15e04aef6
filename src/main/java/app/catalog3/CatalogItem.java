/*
 * Defines the item types a catalog list holds. The abstract base carries a numeric id and a view
 * type, and its subclasses cover favorite emotions, emotions, categories that hold a list of
 * emotion items, a title and a bookmark. Equality and hash codes depend on the id, or for title
 * and bookmark on the class alone, so two items stay equal whatever their checked, favorite or
 * expanded state. Selectable items expose a mutable checked flag and an id. CatalogRow items
 * expose editability, a resource lookup and a sort order. Constructors taking a flag mask replace
 * the masked arguments with defaults.
 */
package app.catalog3;

import app.diary.model.Category;
import app.diary.model.Subcategory;

import kotlin.jvm.internal.Intrinsics;

import app.moods.MoodCategory;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Any data in the catalog is represented as an item of a {@link CatalogAdapter}.
 * Each item has its own unique ID and viewType that determine which view holder
 * this item should be represented with.
 */
public abstract class CatalogItem {
    /**
     * The value the subclasses' equals and hashCode compare: favorites store the negated emotion
     * id, titles -3 and bookmarks -2, while emotions and categories store the model id unchanged.
     */
    public final long id;
    public final CatalogViewType viewType;

    public CatalogItem(long id, CatalogViewType viewType) {
        this.id = id;
        this.viewType = viewType;
    }

    public static final class FavoriteEmotionItem extends CatalogItem implements Selectable {
        public final Subcategory emotion;
        public boolean checked;
        public final boolean checkable;

        public FavoriteEmotionItem(
                Subcategory emotion,
                boolean isChecked,
                boolean isCheckable
        ) {
            // The base id is the negated emotion id, e.g. emotion 7 gives -7, so equals and
            // hashCode work on -7 while getId returns 7.
            super(-emotion.id, CatalogViewType.FavoriteEmotionViewType);
            Intrinsics.checkNotNullParameter(emotion, "emotion");
            this.emotion = emotion;
            this.checked = isChecked;
            this.checkable = isCheckable;
            this.id3 = emotion.id;
        }

        /**
         * The positive emotion id, kept apart from the negated base id so that Selectable callers
         * see the model id.
         */
        public final long id3;

        /** The emotion's model id. */
        public final long getEmotionId() {
            return emotion.id;
        }

        @Override
        public long getId() {
            return id3;
        }

        public final String getVisibleName() {
            String str = this.emotion.name;
            Intrinsics.checkNotNullExpressionValue(str, "emotion.visibleName");
            return str;
        }

        @Override
        public final boolean isChecked() {
            return this.checked;
        }

        @Override
        public void setChecked(boolean isChecked) {
            this.checked = isChecked;
        }

        @Override
        public boolean equals(Object paramObject) {
            // Compares only the negated base id, so two favorites of the same emotion are equal
            // even when one is checked and the other is not.
            return (paramObject instanceof FavoriteEmotionItem && ((FavoriteEmotionItem)paramObject).id == this.id);
        }

        @Override
        public int hashCode() {
            // Narrows the long id to int; equal ids still give equal hashes, which keeps hashCode
            // consistent with equals.
            return (int)this.id;
        }
    }

    public static final class EmotionItem extends CatalogItem implements Selectable, CatalogRow {
        public final Subcategory emotion;
        public final boolean checkable;
        public final boolean editable;
        public boolean checked;
        public boolean favorite;
        /**
         * Equal to the base id for emotions; getId returns it for Selectable callers.
         */
        public final long id2;

        /** The emotion's model id. */
        public final long getEmotionId() {
            return emotion.id;
        }

        public EmotionItem(
                Subcategory emotion,
                boolean isChecked,
                boolean isCheckable,
                boolean isEditable,
                boolean isFavorite
        ) {
            super(emotion.id, CatalogViewType.EmotionViewType);
            Intrinsics.checkNotNullParameter(emotion, "emotion");
            this.emotion = emotion;
            this.checked = isChecked;
            this.checkable = isCheckable;
            this.editable = isEditable;
            this.favorite = isFavorite;
            this.id2 = emotion.id;
        }

        // By default an emotion is editable only when it is neither checked nor checkable.
        public EmotionItem(Subcategory emotion, boolean isChecked, boolean isCheckable, boolean isEditable, boolean isFavorite, int constructor_flag_mask) {
            // Each mask bit swaps one argument for its default: 0x2 makes checked false, 0x4 makes
            // checkable false, 0x10 makes favorite false, and 0x8 derives editable from the
            // checked and checkable values already resolved. With mask 30 (0x2|0x4|0x8|0x10) that
            // gives checked false, checkable false, editable true and favorite false, the mix
            // defaultEmotions builds.
            this(
                    emotion,
                    ((constructor_flag_mask & 0x2) != 0) ? false : isChecked,
                    ((constructor_flag_mask & 0x4) != 0) ? false : isCheckable,
                    ((constructor_flag_mask & 0x8) != 0)
                            ? !(((constructor_flag_mask & 0x2) != 0) ? false : isChecked)
                                    && !(((constructor_flag_mask & 0x4) != 0) ? false : isCheckable)
                            : isEditable,
                    ((constructor_flag_mask & 0x10) != 0) ? false : isFavorite);
        }

        @Override
        public long getId() {
            return id2;
        }

        @Override
        public boolean isChecked() {
            return checked;
        }

        @Override
        public void setChecked(boolean isChecked) {
            this.checked = isChecked;
        }

        @Override
        public final String toString() {
            return "CatalogEmotionItem(emotion=" + this.emotion + ", isChecked=" + this.checked + ", isCheckable=" + this.checkable + ", isEditable=" + this.editable + ", isFavorite=" + this.favorite + ')';
        }

        @Override
        public final boolean equals(Object paramObject) {
            // Only the emotion id decides equality, so an item whose checked or favorite flag
            // changes still matches its older copy.
            return (paramObject instanceof EmotionItem && ((EmotionItem)paramObject).id == this.id);
        }

        @Override
        public final int hashCode() {
            return (int)this.id;
        }

        @Override
        public Integer getTitleResId() {
            Intrinsics.checkNotNullParameter(this, "this");
            // Emotion rows have no such resource; any call on an EmotionItem ends in
            // UnsupportedOperationException, so callers must check the item type first.
            throw new UnsupportedOperationException();
        }

        @Override
        public boolean isEditable() {
            return this.editable;
        }

        @Override
        public int getSortOrder() {
            // Emotions sort by their count field.
            return this.emotion.count;
        }
    }

    public static final class CategoryItem extends CatalogItem implements CatalogRow {
        public final Category category;
        /**
         * Stored as passed, with no copy; EmptyCategoryDecoration treats an empty list under an
         * expanded category as an empty category.
         */
        public final List<EmotionItem> emotions;
        public final boolean editable;
        /**
         * Mutable so that expanding or collapsing keeps the same item; equals ignores it.
         */
        public boolean expanded;

        public CategoryItem(
                Category category,
                boolean isEditable,
                boolean isExpanded,
                List<EmotionItem> emotions
        ) {
            super(category.id, CatalogViewType.CategoryViewType);
            Intrinsics.checkNotNullParameter(category, "category");
            Intrinsics.checkNotNullParameter(emotions, "emotions");
            this.category = category;
            this.editable = isEditable;
            this.expanded = isExpanded;
            this.emotions = emotions;
        }

        /**
         * Builds emotion items from the category's children, skipping each child whose selected
         * flag is true. Every kept child gets mask 30, so it is unchecked, not checkable, not
         * favorite and editable. A category with no unselected children yields an empty list.
         */
        private static List<EmotionItem> defaultEmotions(Category category) {
            Iterable usableSubcategories = category.children;
            Intrinsics.checkNotNullExpressionValue(usableSubcategories, "constructor(\n        val…): Int = id.toInt()\n    }");

            ArrayList filtered = new ArrayList();
            for (Object element : usableSubcategories) {
                if (!((Subcategory)element).selected) {
                    filtered.add(element);
                }
            }

            // Presizes the result to the filtered count, because every filtered child produces
            // exactly one item.
            ArrayList emotions = new ArrayList(CollectionsKt.collectionSizeOrDefault(filtered, 10));
            for (Subcategory subcategory : (ArrayList<Subcategory>)filtered) {
                Intrinsics.checkNotNullExpressionValue(subcategory, "it");
                emotions.add(new EmotionItem(subcategory, false, false, false, false, 30));
            }
            return emotions;
        }

        public CategoryItem(Category category, boolean isEditable, boolean isExpanded, List<EmotionItem> emotions, int constructor_flag_mask) {
            // Mask bit 0x4 forces expanded to false and bit 0x8 replaces the given list with
            // defaultEmotions(category); isEditable is always taken as passed.
            this(
                    category,
                    isEditable,
                    ((constructor_flag_mask & 0x4) != 0) ? false : isExpanded,
                    ((constructor_flag_mask & 0x8) != 0) ? defaultEmotions(category) : emotions);
        }

        @Override
        public int getSortOrder() {
            // Categories sort by their level field.
            return this.category.level;
        }

        @Override
        public Integer getTitleResId() {
            // Walks a fixed list of MoodCategory values, which is rebuilt on each call, and stops
            // at the first one whose code equals this category's id. If two entries shared a code,
            // the earlier one would win.
            Iterator iterator = CollectionsKt.arrayListOf(new MoodCategory[]{
                    MoodCategory.Physical_state,
                    MoodCategory.Ectasy_category_name,
                    MoodCategory.Wonderful_category_name,
                    MoodCategory.Comfort_category_name,
                    MoodCategory.Calm_category_name,
                    MoodCategory.Admiration_category_name,
                    MoodCategory.Love_category_name,
                    MoodCategory.Amazement_category_name,
                    MoodCategory.Convinced_category_name,
                    MoodCategory.Obsession_category_name,
                    MoodCategory.Ardor_category_name,
                    MoodCategory.Jealousy_category_name,
                    MoodCategory.Exhaustion_category_name,
                    MoodCategory.Apathy_category_name,
                    MoodCategory.Hesitation_category_name,
                    MoodCategory.Alertness_category_name,
                    MoodCategory.Horror_category_name,
                    MoodCategory.Fears_Category,
                    MoodCategory.Destructive_desires,
                    MoodCategory.Guilt_category_name,
                    MoodCategory.Shame_category_name,
                    MoodCategory.Looser,
                    MoodCategory.Sorrow_category_name,
                    MoodCategory.Disgust_category_name,
                    MoodCategory.Rage_category_name,
                    MoodCategory.Vengeance_category_name,
                    MoodCategory.War_category_name,
                    MoodCategory.Discomfort_category_name
            }).iterator();

            Object match;
            while (true) {
                if (!iterator.hasNext()) {
                    match = null;
                    break;
                }

                Object element = iterator.next();
                if (((MoodCategory) element).code == this.category.id) {
                    match = element;
                    break;
                }
            }

            MoodCategory emotion = (MoodCategory) match;
            // Returns the match's colorRes, or null when no entry's code equals the category id.
            return emotion == null ? null : emotion.colorRes;
        }

        @Override
        public boolean isEditable() {
            return this.editable;
        }

        @Override
        public final String toString() {
            return "CatalogCategoryItem(category=" + this.category + ", isEditable=" + this.editable + ", isExpanded=" + this.expanded + ", emotions=" + this.emotions + ')';
        }

        @Override
        public final boolean equals(Object paramObject) {
            return (paramObject instanceof CategoryItem && ((CategoryItem)paramObject).id == this.id);
        }

        @Override
        public final int hashCode() {
            return (int)this.id;
        }
    }

    public static final class TitleItem extends CatalogItem {
        public TitleItem(boolean withButton) {
            // Both variants share id -3, and only the view type tells the plain title from the one
            // with a button; since equals checks the class alone, the two variants count as equal.
            super(-3L, (withButton) ? CatalogViewType.TitleCategoriesButtonViewType : CatalogViewType.TitleCategoriesViewType);
        }

        @Override
        public boolean equals(Object paramObject) {
            return paramObject instanceof TitleItem;
        }

        @Override
        public int hashCode() {
            return (int)this.id;
        }
    }

    public static final class BookmarkItem extends CatalogItem {
        public BookmarkItem() {
            // Fixed id -2; every bookmark is equal to every other, so hashing on the shared layout
            // resource keeps equal objects with equal hashes.
            super(-2L, CatalogViewType.BookmarkViewType);
        }

        @Override
        public boolean equals(Object paramObject) {
            return paramObject instanceof BookmarkItem;
        }

        @Override
        public int hashCode() {
            return viewType.layoutResId;
        }
    }

    /**
     * A catalog row represents a certain data entity.
     * Title items do not represent a data entity and, thus, are not rows.
     */
    public interface CatalogRow {
        boolean isEditable();

        Integer getTitleResId();

        int getSortOrder();
    }

    /**
     * Any data in the catalog that can be selected by user should implement Selectable.
     */
    public interface Selectable {
        void setChecked(boolean paramBoolean);

        boolean isChecked();

        /**
         * For favorites this is the positive emotion id, not the negated base id.
         */
        long getId();
    }
}
