/*
 * Zero-argument lambda that first inserts the person at index into the editor's people list and
 * then saves a note copy through the repository. The copy is read only after the insertion call
 * returns.
 */
package app.editor.presenter;

import app.diary.model.Attachment;

public final class InsertPersonUpdateAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {

    public final PeoplePresenterDelegate editor;
    public final int index;
    public final Attachment person;

    public InsertPersonUpdateAction(PeoplePresenterDelegate editor, int index, Attachment person) {
        super(0);
        this.editor = editor;
        this.index = index;
        this.person = person;
    }

    @Override public kotlin.Unit invoke() {
        editor.editor.updatePeople(new InsertPersonAtAction(index, person));
        editor.repository.updateNote(editor.editor.getNoteCopy());
        return kotlin.Unit.INSTANCE;
    }
}
