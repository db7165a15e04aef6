package app.editor.presenter;

import java.util.ArrayList;
import java.util.Iterator;

import app.ui2.AdapterListener;
import flow.SharedFlowFactoryKt;
import kotlin.jvm.internal.Intrinsics;
import app.diary.model.Attachment;
import app.diary.model.Emotion;

/**
 * Action that removes a person from the emotion's People list.
 * <p>
 * This action removes a person attachment whose ID matches the provided
 * personId parameter. It also shows a snackbar and stores an undo action
 * that restores the removed person.
 * </p>
 */
public final class RemoveDiaryPersonAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<ArrayList<Attachment>, kotlin.Unit> {

    public final EmotionPresenterDelegate editor;
    public final long personId;
    public final Emotion emotion;

    /**
     * Creates a new RemoveDiaryPersonAction.
     *
     * @param editor The EmotionPresenterDelegate instance handling the action
     * @param personId The ID of the person attachment to remove
     * @param emotion The emotion to update
     */
    public RemoveDiaryPersonAction(EmotionPresenterDelegate editor, long personId, Emotion emotion) {
        super(1);
        this.editor = editor;
        this.personId = personId;
        this.emotion = emotion;
    }

    /**
     * Removes the person attachment from the People list with snackbar undo support.
     *
     * @param people The current list of people attachments
     * @return Unit indicating the action is complete
     */
    @Override
    public kotlin.Unit invoke(ArrayList<Attachment> people) {
        Intrinsics.checkNotNullParameter(people, "people");
        final Attachment backup;
        final long id = personId;
        // Linear search for the first attachment with personId; index ends as -1 when nothing
        // matches, such as on an empty list.
        int index = 0;
        Iterator<Attachment> iterator = people.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                index = -1;
                break;
            }
            if (iterator.next().id == id) {
                break;
            }
            index++;
        }

        if (index != -1) {
            // Only the first match is removed; other attachments with the same id stay.
            backup = people.remove(index);

            final AdapterListener view =
                    SharedFlowFactoryKt.latestValue(editor.viewModel.tagsState);
            // The snackbar is skipped when tagsState holds no view, but the undo action is still
            // stored.
            if (view != null) {
                view.onSnackbarRequested(new PersonRemovedSnackbar(editor));
            }

            // Replaces any earlier pending undo; nothing is stored when no person was removed.
            editor.pendingAction = new UndoPersonRemovalAction(editor, emotion, index, backup);
        }
        return kotlin.Unit.INSTANCE;
    }
}
