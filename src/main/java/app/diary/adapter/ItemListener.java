package app.diary.adapter;

import app.diary.model.Note;

public interface ItemListener {
    void onItemRemoved(long itemId);

    void onNoteClicked(Note note);
}
