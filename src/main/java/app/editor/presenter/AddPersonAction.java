package app.editor.presenter;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import app.diary.model.Attachment;

/**
 * Action that adds a person to the emotion's People list.
 * <p>
 * This action appends the provided person attachment to the end of the People list.
 * </p>
 */
public final class AddPersonAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<ArrayList<Attachment>, kotlin.Unit> {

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
    public kotlin.Unit invoke(ArrayList<Attachment> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Appends with no duplicate check; EnsurePersonAction performs that check before using
        // this action.
        it.add(person);
        return kotlin.Unit.INSTANCE;
    }
}
