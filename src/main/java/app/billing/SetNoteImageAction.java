/*
 * Takes image bytes as its single argument, which must be a byte array, stores that array
 * reference on the note and hands the note to the service's updateNote.
 */
package app.billing;

import app.diary.model.Note;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/** Attaches the received image to the note. */
public final class SetNoteImageAction extends Lambda implements Function1 {
    public final Note note;
    public final DiaryService viewModel;

    @Override
    public Object invoke(Object o) {
        byte[] image = (byte[]) o;
        note.image = image;
        viewModel.updateNote(note);
        return Unit.INSTANCE;
    }

    public SetNoteImageAction(Note note, DiaryService viewModel) {
        super(1);
        this.note = note;
        this.viewModel = viewModel;
    }
}
