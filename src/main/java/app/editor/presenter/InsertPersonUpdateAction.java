package app.editor.presenter;

import app.diary.model.Attachment;

public final class InsertPersonUpdateAction extends e7.k_2 implements d7.a_2<t6.k_2> {

    public final PeoplePresenterDelegate editor;
    public final int index;
    public final Attachment person;

    public InsertPersonUpdateAction(PeoplePresenterDelegate editor, int index, Attachment person) {
        super(0);
        this.editor = editor;
        this.index = index;
        this.person = person;
    }

    @Override public t6.k_2 a() {
        // The note copy is read only after updatePeople has been called with the insert.
        editor.editor.updatePeople(new InsertPersonAtAction(index, person));
        editor.repository.deleteNote(editor.editor.getNoteCopy());
        return t6.k_2.a;
    }
}
