/*
 * Orderable entry under a Category, with a timestamp, a count, a label and a name; equality and
 * hashing use only id.
 */
package app.diary.model;

import androidx.annotation.Nullable;

import java.util.Objects;

public class Subcategory implements Orderable {
    public long id;
    public long timestamp;
    public String label = null;
    public String name;
    public int count;

    public int order = 0;
    public boolean selected = false;

    public Subcategory() {
        this.id = 0L;
    }

    /**
     * An int id widens to long; the default constructor leaves id at 0.
     */
    public Subcategory(int id) {
        this.id = id;
    }

    /** The shown name (name). */
    public String getVisibleName() {
        return name;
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
        if (!(obj instanceof Subcategory)) {
            return false;
        }

        Subcategory subcategory = (Subcategory) obj;
        return this.id == subcategory.id;
    }

    @Override
    public int hashCode() {
        // Objects.hash of the single id gives 31 + Long.hashCode(id), so the hash differs from
        // Category's hash for the same id.
        return Objects.hash(id);
    }

    @Override
    public int getOrder() {
        return order;
    }
}
