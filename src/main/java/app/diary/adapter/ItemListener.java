/*
 * Callbacks raised when a diary note is opened by id or removed.
 */
package app.diary.adapter;

import app.diary.model.Note;

public interface ItemListener {
    void onNoteOpened(long itemId);

    void onNoteRemoved(Note note);
}
