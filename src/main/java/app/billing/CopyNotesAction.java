package app.billing;

import java.util.ArrayList;
import java.util.List;

import app.diary.db.EmotionGroupDao;
import app.diary.model.Note;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/** Replaces each empty note in the database with a blank locked note under the same id. */
public final class CopyNotesAction extends Lambda implements Function1 {
    public final List<Note> notes;

    @Override
    public Object invoke(Object o) {
        EmotionGroupDao dao = (EmotionGroupDao) o;
        ArrayList<Note> emptyNotes = new ArrayList<>();
        for (Note note : notes) {
            if (note.isEmpty()) {
                emptyNotes.add(note);
            }
        }
        for (Note note : emptyNotes) {
            dao.deleteGroup(note);
            Note copy = new Note();
            copy.id = note.id;
            copy.locked = true;
            dao.insertGroup(copy);
            note.copyFrom(copy);
            // copyFrom keeps the flag, so the note is locked here too: the diary leaves it out.
            note.locked = true;
        }
        return Unit.INSTANCE;
    }

    public CopyNotesAction(List<? extends Note> notes) {
        super(1);
        this.notes = (List<Note>) notes;
    }
}
