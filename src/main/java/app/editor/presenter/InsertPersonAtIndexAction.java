package app.editor.presenter;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import app.diary.model.Attachment;

/**
 * Inserts a person attachment at a specific index in the diary People list.
 */
public final class InsertPersonAtIndexAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<ArrayList<Attachment>, kotlin.Unit> {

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
    public kotlin.Unit invoke(ArrayList<Attachment> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // index must be between 0 and the list size inclusive, or ArrayList.add throws; elements
        // from index onward shift right by one.
        it.add(index, person);
        return kotlin.Unit.INSTANCE;
    }
}
