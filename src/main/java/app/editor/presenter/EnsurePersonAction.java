package app.editor.presenter;

import java.util.List;

import flow.SharedFlowFactoryKt;
import kotlin.jvm.internal.Intrinsics;
import app.diary.model.Attachment;
import app.diary.model.Emotion;

/**
 * Ensures that a person is present in an emotion's people list.
 * <p>
 * This action checks if an emotion already contains a person with the same ID,
 * and if not, adds the person to the emotion's people list and persists the change.
 * </p>
 */
public final class EnsurePersonAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Emotion, kotlin.Unit> {

    public final EmotionPresenterDelegate editor;
    public final Attachment person;

    /**
     * Creates a new EnsurePersonAction.
     *
     * @param editor The EmotionPresenterDelegate instance handling the action
     * @param person The person attachment to ensure in the emotion
     */
    public EnsurePersonAction(EmotionPresenterDelegate editor, Attachment person) {
        super(1);
        this.editor = editor;
        this.person = person;
    }

    /**
     * Checks if the emotion contains the person, and if not, adds it and persists the change.
     *
     * @param emotion The emotion to check and update
     * @return Unit indicating the action is complete
     */
    @Override
    public kotlin.Unit invoke(Emotion emotion) {
        Intrinsics.checkNotNullParameter(emotion, "emotion");

        // The match is by id only, so a person with the same id but different data counts as
        // present.
        final long external = person.id;
        final List<Attachment> peopleList = emotion.attachments;
        Attachment existing = null;
        for (Attachment current : peopleList) {
            if (current.id == external) {
                existing = current;
                break;
            }
        }
        // Saving and replaying the emotions flow happen only when the person was missing;
        // otherwise the call changes nothing.
        if (existing == null) {
            editor.viewModel.updateEmotionPeople(new AddPersonAction(person));
            editor.emotionUpdater.updateEmotion(emotion);
            SharedFlowFactoryKt.replayValue(editor.viewModel.emotions);
        }
        return kotlin.Unit.INSTANCE;
    }
}
