package app.editor.presenter;

import java.util.ArrayList;

import k3.m2_2;
import app.diary.model.Attachment;

/**
 * Action that adds a person to the emotion's People list.
 * <p>
 * This action appends the provided person attachment to the end of the People list.
 * </p>
 */
public final class AddPersonAction extends e7.k_2 implements d7.l_2<ArrayList<Attachment>, t6.k_2> {

    public final Attachment person;

    /**
     * Creates a new AddPersonAction.
     *
     * @param person The person attachment to add
     */
    public AddPersonAction(Attachment person) {
        super(1);
        this.person = person;
    }

    /**
     * Adds the person attachment to the People list.
     *
     * @param it The current list of people attachments
     * @return Unit indicating the action is complete
     */
    @Override
    public t6.k_2 f(ArrayList<Attachment> it) {
        m2_2.e(it, "it");
        // Appends with no duplicate check; EnsurePersonAction performs that check before using
        // this action.
        it.add(person);
        return t6.k_2.a;
    }
}
