package app.diary.model;

import java.util.List;

public class EntryGroup {
    public Category header;
    public List<Subcategory> items = null;

    public EntryGroup() {
    }

    /**
     * header must be non-null. header.children and items become the same list, so changes show in
     * both.
     */
    public EntryGroup(Category header, List<Subcategory> items) {
        this.header = header;
        this.header.children = items;
        this.items = items;
    }

    /**
     * header and items under the names the Kotlin catalog service reads them by.
     */
    public Category getCategory() {
        return header;
    }

    public List<Subcategory> getSubcategories() {
        return items;
    }
}
