/*
 * Orderable category node holding a display label, an optional subtitle, a nesting level and a
 * list of Subcategory children. Kotlin callers reach the children through getEmotions and
 * setEmotions. Equality and hashing use only id, so changes to selection, order or children do not
 * affect them.
 */
package app.diary.model;

import androidx.annotation.Nullable;

import java.util.List;
import java.util.Objects;

public class Category implements Orderable {
    public long id;
    public String label;
    public String subtitle = null;
    public int order = 0;
    public boolean selected = false;
    public int level = 0;
    public List<Subcategory> children = null;

    public Category() {
        this.id = 0L;
    }

    /**
     * An int id widens to long; the no-argument constructor gives id 0.
     */
    public Category(int id) {
        this.id = id;
    }

    public Category(int id, int level) {
        this.id = id;
        this.level = level;
    }

    /**
     * The category's emotions, read and written by the Kotlin services as emotions.
     */
    /** The shown name (label). */
    public String getVisibleName() {
        return label;
    }

    public List<Subcategory> getEmotions() {
        return children;
    }

    public void setEmotions(List<Subcategory> emotions) {
        this.children = emotions;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setOrder(int order) {
        this.order = order;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (!(obj instanceof Category)) {
            return false;
        }

        Category category = (Category) obj;
        return this.id == category.id;
    }

    @Override
    public int hashCode() {
        // Objects.hashCode boxes the id, so the result matches Long.hashCode(id).
        return Objects.hashCode(id);
    }

    @Override
    public int getOrder() {
        return order;
    }
}
