/*
 * Diary note holding text, date, location, media, emotions, tags and attachments. The has* checks
 * feed isEmpty and the list sizing code, and copy and copyFrom move field values between two
 * objects with the same id. Equality and hashing use only id.
 */
package app.diary.model;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class Note {
    public long id = 0;
    public String title = "";
    public String body = "";
    public long date = -1;
    public int rawOffset = 0;
    public String location = "";
    public boolean locked = false;
    public byte[] image = null;
    public byte[] audio = null;
    public ArrayList<Emotion> emotions = null;
    public List<Tag> diaryTags = null;
    public List<Attachment> attachments = null;

    /**
     * locked counts as content, so a locked note is never empty even if every other field is
     * blank.
     */
    public boolean isEmpty() {
        return !locked
                && (emotions == null || emotions.isEmpty())
                && !hasTitle()
                && !hasBody()
                && !hasLocation()
                && !hasImage()
                && (audio == null || audio.length == 0);
    }

    /**
     * The new note takes this id first, because copyFrom refuses a different one.
     */
    public Note copy() {
        Note note = new Note();
        note.id = id;
        return note.copyFrom(this);
    }

    public boolean hasBody() {
        return body.length() != 0;
    }

    public boolean hasImage() {
        return image != null && image.length != 0;
    }

    public boolean hasLocation() {
        return location.length() != 0;
    }

    public boolean hasTitle() {
        // Only the title is trimmed, so a body or location made only of spaces still counts as
        // present.
        return !title.trim().isEmpty();
    }

    @Override
    public boolean equals(@Nullable Object object) {
        if (object == null) {
            return false;
        }

        if (!(object instanceof Note)) {
            return false;
        }

        Note entity = (Note) object;

        return entity.id == this.id;
    }

    @Override
    public int hashCode() {
        return (int) (id ^ (id >>> 32));
    }

    public boolean isEmotionOnly() {
        return title.equals("")
                && (emotions != null && emotions.size() == 1)
                && (audio == null || audio.length == 0);
    }

    /**
     * Arrays and lists are assigned, not duplicated, so both notes share them afterwards. id and
     * locked are not touched.
     */
    public Note copyFrom(Note note) {
        if (id == note.id) {
            title = note.title;
            body = note.body;
            date = note.date;
            rawOffset = note.rawOffset;
            location = note.location;
            image = note.image;
            audio = note.audio;
            emotions = note.emotions;
            diaryTags = note.diaryTags;
            attachments = note.attachments;
        } else {
            // Thrown when the ids differ, before any field has changed.
            throw new IllegalArgumentException();
        }

        return this;
    }
}
