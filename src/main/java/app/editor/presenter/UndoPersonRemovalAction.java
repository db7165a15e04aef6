package app.editor.presenter;

import app.diary.model.Attachment;
import app.diary.model.Emotion;

/**
 * Action that undoes the removal of a person from an emotion's people list.
 * <p>
 * This action re-inserts a previously removed person attachment at its original
 * position and updates the emotion in the database.
 * </p>
 */
public final class UndoPersonRemovalAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {

    public final EmotionPresenterDelegate editor;
    public final Emotion emotion;
    public final int index;
    public final Attachment person;

    /**
     * Creates a new UndoPersonRemovalAction.
     *
     * @param editor The EmotionPresenterDelegate instance handling the action
     * @param emotion The emotion to update
     * @param index The index where the person originally was in the list
     * @param person The person attachment to restore
     */
    public UndoPersonRemovalAction(EmotionPresenterDelegate editor, Emotion emotion, int index, Attachment person) {
        super(0);
        this.editor = editor;
        this.emotion = emotion;
        this.index = index;
        this.person = person;
    }

    /**
     * Restores the person attachment to its original position and persists the change.
     *
     * @return Unit indicating completion
     */
    @Override
    public kotlin.Unit invoke() {
        // The stored index is reused as is, so it only lands on the original slot while the list
        // still looks as it did right after the removal.
        editor.viewModel.updateEmotionPeople(new InsertPersonAtIndexAction(index, person));
        // The emotion captured at removal time is saved after the person has been put back.
        editor.emotionUpdater.updateEmotion(emotion);
        return kotlin.Unit.INSTANCE;
    }
}
