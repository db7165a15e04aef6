package app.tagslist;

import app.diary.model.Tag;

/**
 * A row of the tags list: the "new tag" row at the top (Header) or one tag (TagRow), shown for
 * editing or for checking.
 */
public abstract class TagModels {

    private TagModels() {
    }

    /**
     * The row for typing a new tag's name.
     */
    public static final class Header extends TagModels {
        public static final Header INSTANCE = new Header();

        private Header() {
        }
    }

    /**
     * One tag; editing picks the edit field and buttons over the name and checkbox.
     */
    public static final class TagRow extends TagModels {
        public final Tag item;
        public final boolean editing;

        public TagRow(Tag item, boolean editing) {
            this.item = item;
            this.editing = editing;
        }
    }
}
