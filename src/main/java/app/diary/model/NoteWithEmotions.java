/*
 * Pairs a note with a separately held list of emotions.
 */
package app.diary.model;

import java.util.List;

public class NoteWithEmotions {
    public Note note;
    public List<Emotion> emotions = null;
}
