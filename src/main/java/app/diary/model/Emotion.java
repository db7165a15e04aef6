/*
 * Emotion record drawn as a chip in the diary list. ListItem.EmotionEntry sets the display flags
 * isNew and isPinned from its note's location and body. Two emotions are equal when their ids
 * match.
 */
package app.diary.model;

import androidx.annotation.Nullable;

import java.util.List;
import java.util.Objects;

public class Emotion {
    public long id;

    /**
     * -1 means no strength, and ItemMetrics then leaves out the strength badge's width.
     */
    public int strength = -1;
    public byte[] icon = null;
    public int color = 0;
    public String name = null;
    public boolean isPinned = false;
    public boolean isNew = false;
    public List<Attachment> attachments = null;

    public long createdAt;
    public long updatedAt;

    @Override
    public boolean equals(@Nullable Object object) {
        if (object == null) {
            return false;
        }

        if (!(object instanceof Emotion)) {
            return false;
        }

        Emotion entity = (Emotion) object;

        return entity.id == this.id;
    }

    @Override
    public int hashCode() {
        // Objects.hash wraps the id in an array, which gives 31 + Long.hashCode(id).
        return Objects.hash(id);
    }
}
