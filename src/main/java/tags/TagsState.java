/*
 * Value holder for a tag list and a nullable edit flag, with equality, hashing and text built from
 * both fields.
 */
package tags;

import kotlin.jvm.internal.Intrinsics;
import app.tagslist.TagModels;

import java.util.List;

public final class TagsState {
    
    /**
     * May be null; equals and hashCode treat null as a value of its own.
     */
    public final Boolean canEdit;
    public final List<TagModels> items;
    
    public TagsState(Boolean canEdit, List<? extends TagModels> items) {
        this.canEdit = canEdit;
        this.items = (List<TagModels>) items;
    }
    
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TagsState)) {
            return false;
        }
        TagsState tagsState = (TagsState) other;
        // areEqual counts two nulls as equal, so two states with null flags and equal lists match.
        if (!Intrinsics.areEqual(canEdit, tagsState.canEdit)) {
            return false;
        }
        if (!Intrinsics.areEqual(items, tagsState.items)) {
            return false;
        }
        return true;
    }
    
    @Override
    public int hashCode() {
        Boolean bool = canEdit;
        // A null flag hashes as 0, and the result is the flag's hash times 31 plus the list's
        // hash; a null flag with an empty list gives 0 * 31 + 1 = 1.
        int hashCode = (bool == null ? 0 : bool.hashCode()) * 31;
        return this.items.hashCode() + hashCode;
    }
    
    @Override
    public String toString() {
        // Prints as, for example, TagsState(canEdit=true, items=[...]).
        return new StringBuilder("TagsState(canEdit=").append(this.canEdit).append(", items=").append(this.items).append(')').toString();
    }
}
