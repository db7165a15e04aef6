/*
 * Rows of the diary list: day and time-of-day headers, plus note entries that show either a whole
 * note or just its latest emotion. Each row carries an ItemType and a timestamp, and
 * ItemSpanSizeLookup sizes it by its concrete class. Headers are equal when their timestamps
 * match. Note rows are equal when their notes share an id, so two rows for one note id compare
 * equal even if their contents differ.
 */
package app.diary.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import app.diary.model.Emotion;
import app.diary.model.Note;
import kotlin.collections.CollectionsKt;

public abstract class ListItem {

    public static final class DayHeader extends ListItem {
        public final int dayOfMonth;

        public DayHeader(int dayOfMonth, long timestamp) {
            super(ItemType.Day, timestamp, null);
            this.dayOfMonth = dayOfMonth;
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            return obj instanceof DayHeader && ((DayHeader) obj).timestamp == timestamp;
        }

        @Override
        public int hashCode() {
            // The timestamp is cut to its low 32 bits; equal timestamps still give equal hashes.
            return (int) timestamp;
        }
    }

    public static final class DayTimeHeader extends ListItem {
        public final int timeOfDay;

        public DayTimeHeader(int timeOfDay, long timestamp) {
            super(ItemType.DayTime, timestamp, null);
            this.timeOfDay = timeOfDay;
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            return obj instanceof DayTimeHeader && ((DayTimeHeader) obj).timestamp == timestamp;
        }

        @Override
        public int hashCode() {
            return (int) timestamp;
        }
    }

    public static final class EmotionEntry extends NoteItem {
        public Emotion emotion;

        public EmotionEntry(Note note) {
            super(note, ItemType.DiaryEmotion);
            // Called here so that emotion is set before getEmotion can be read.
            bind(note);
        }

        @Override
        public void bind(Note note) {
            // Kotlin's last() throws NoSuchElementException on an empty list, so the note needs at
            // least one emotion.
            Emotion last = CollectionsKt.last(note.emotions);

            // Working on a fresh copy keeps the changes below off the note's own emotion object.
            Emotion copy = new Emotion();
            copy.createdAt = last.createdAt;
            copy.id = last.id;
            copy.strength = last.strength;
            copy.icon = last.icon;
            copy.color = last.color;
            copy.name = last.name;

            emotion = copy;

            // The copy's updatedAt holds the note's id.
            getEmotion().updatedAt = note.id;

            final byte[] icon = getEmotion().icon;
            // If the emotion has no icon of its own, the chip shows the note's image.
            getEmotion().icon = icon != null ? icon : note.image;
            // isNew and isPinned record that the note has a location and a body, and each one adds
            // an icon width in measureEmotion.
            getEmotion().isNew = note.hasLocation();
            getEmotion().isPinned = note.hasBody();
        }

        @NonNull
        public final Emotion getEmotion() {
            Emotion emotion = this.emotion;
            if (emotion != null) {
                return emotion;
            }
            Intrinsics.throwUninitializedPropertyAccessException("emotion");
            throw null;
        }
    }

    public static abstract class NoteItem extends ListItem {
        public final Note note;
        /**
         * The note's local time (date plus the zone offset kept in rawOffset), the base that NoteTimes
         * and the diary's day and period headers use; taken once, like the timestamp.
         */
        public final long time;

        public NoteItem(Note note, ItemType itemType) {
            super(itemType, note.date, null);
            this.note = note;
            this.time = note.date + note.rawOffset;
        }

        /**
         * Refreshes the row from a newer version of the same note.
         */
        public abstract void bind(@NonNull Note note);

        @Override
        public boolean equals(@Nullable Object obj) {
            return obj instanceof NoteItem && ((NoteItem) obj).note.id == note.id;
        }

        @Override
        public int hashCode() {
            return (int) note.id;
        }
    }

    public static final class NoteEntry extends NoteItem {
        public NoteEntry(Note note) {
            super(note, ItemType.DiaryNote);
        }

        @Override
        public void bind(Note note) {
            Intrinsics.checkNotNullParameter(note, "note");
            // Copies into the held note, which throws IllegalArgumentException if the ids differ.
            // time and timestamp keep the values taken at construction.
            this.note.copyFrom(note);
        }
    }

    public final ItemType type;

    public final long timestamp;

    /**
     * The third argument is not read; subclasses pass null.
     */
    public ListItem(ItemType type, long timestamp, DefaultConstructorMarker constructorMarker) {
        this.type = type;
        this.timestamp = timestamp;
    }
}
