/*
 * Diary tag with a name and highlight and pin flags; two tags are equal when their ids match,
 * whatever their names.
 */
package app.diary.model;

import androidx.annotation.Nullable;

public class Tag {
    public long id;
    public String name = "";
    public boolean isHighlighted = false;
    public boolean isPinned = false;

    public Tag(String name) {
        this.name = name;
    }

    /**
     * Leaves name as the empty string and id at 0.
     */
    public Tag() {

    }

    @Override
    public boolean equals(@Nullable Object object) {
        if (object == null) {
            return false;
        }

        if (!(object instanceof Tag)) {
            return false;
        }

        Tag entity = (Tag) object;

        return entity.id == this.id;
    }

    @Override
    public int hashCode() {
        return (int) (id ^ (id >>> 32));
    }
}
