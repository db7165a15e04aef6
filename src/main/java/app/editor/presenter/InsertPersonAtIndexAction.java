package app.editor.presenter;

import java.util.ArrayList;

import k3.m2_2;
import app.diary.model.Attachment;

/**
 * Inserts a person attachment at a specific index in the diary People list.
 */
public final class InsertPersonAtIndexAction extends e7.k_2 implements d7.l_2<ArrayList<Attachment>, t6.k_2> {

    public final int index;
    public final Attachment person;

    /**
     * Creates a new InsertPersonAtIndexAction.
     *
     * @param index  The index at which to insert the person
     * @param person The person attachment to insert
     */
    public InsertPersonAtIndexAction(int index, Attachment person) {
        super(1);
        this.index = index;
        this.person = person;
    }

    /**
     * Inserts the person at the specified index in the People list.
     *
     * @param it The current list of people attachments
     * @return Unit indicating the action is complete
     */
    @Override
    public t6.k_2 f(ArrayList<Attachment> it) {
        m2_2.e(it, "it");
        // index must be between 0 and the list size inclusive, or ArrayList.add throws; elements
        // from index onward shift right by one.
        it.add(index, person);
        return t6.k_2.a;
    }
}
