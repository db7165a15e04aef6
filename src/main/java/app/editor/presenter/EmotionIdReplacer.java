package app.editor.presenter;

import java.util.Iterator;

import flow.SharedFlowFactoryKt;
import kotlin.jvm.internal.Intrinsics;
import app.diary.model.Emotion;

/**
 * Replaces an emotion's ID in the emotions list and persists the change.
 * <p>
 * When the given emotion's ID differs from the target ID, this lambda searches
 * the current emotions list for the emotion with the given emotion's ID,
 * assigns it the target ID, persists it, and refreshes the selected emotion.
 * </p>
 */
public final class EmotionIdReplacer extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Emotion, kotlin.Unit> {

    public final long id;
    public final EmotionPresenterDelegate editor;

    /**
     * Creates a new EmotionIdReplacer.
     *
     * @param id     The ID to assign to the matching emotion
     * @param editor The EmotionPresenterDelegate instance containing state and DiaryService
     */
    public EmotionIdReplacer(long id, EmotionPresenterDelegate editor) {
        super(1);
        this.id = id;
        this.editor = editor;
    }

    /**
     * Processes the given emotion by searching the current list for a matching ID,
     * updating its ID, persisting the change, and refreshing the selected emotion.
     *
     * @param emotion The emotion to process
     * @return Unit indicating completion
     */
    @Override
    public kotlin.Unit invoke(Emotion emotion) {
        Intrinsics.checkNotNullParameter(emotion, "emotion");
        final long emotionId = emotion.id;
        // Nothing happens when the emotion already carries the target id.
        if (emotionId != id) {
            Iterable<Emotion> emotions = SharedFlowFactoryKt.latestValue(editor.viewModel.emotions);
            Emotion replacing = null;
            // Only the first emotion in the list with a matching id is changed; if none matches,
            // nothing is saved or emitted.
            Iterator<Emotion> iterator = emotions.iterator();
            while (iterator.hasNext()) {
                Emotion item = iterator.next();
                if (item.id == emotionId) {
                    replacing = item;
                    break;
                }
            }
            if (replacing != null) {
                // The list item itself is mutated, not the emotion passed in, so the list and the
                // selected emotion share one object.
                replacing.id = id;
                // It takes the name and the colour of the emotion it now is.
                editor.emotionUpdater.getEmotionStore().saveEmotion(replacing);
                // Saved first, then bound and emitted, so observers of selectedEmotion receive the
                // instance that already has the new id.
                editor.emotionUpdater.updateEmotion(replacing);
                editor.bindEmotion(replacing);
                SharedFlowFactoryKt.emitValue(editor.viewModel.selectedEmotion, replacing);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
