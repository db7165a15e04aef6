package tags;

import app.diary.model.Tag;

/**
 * What the tag rows ask of the tags screen.
 */
public interface TagPresenter {

    /** True when no listed tag has this name. */
    boolean isNameAvailable(String name);

    void addTag(String name);

    /** Checks or unchecks the tag, in memory only. */
    void setTagChecked(Tag item, boolean checked);

    void renameTag(Tag item, String name);

    /** Asks how to remove the tag. */
    void removeTag(Tag item);

    /** Hands the checked tags to the screen that asked for them. */
    void onViewReady();
}
