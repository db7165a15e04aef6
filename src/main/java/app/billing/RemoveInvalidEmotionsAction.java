/*
 * Walks the given notes and drops every emotion whose id is at most 3709 yet equals no
 * MoodCategory code, removing it from both the note and the database; emotions with larger ids are
 * not checked at all.
 */
package app.billing;

import java.util.List;

import app.diary.db.EmotionGroupDao;
import app.diary.model.Emotion;
import app.diary.model.Note;
import app.moods.MoodCategory;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/** Removes emotions whose id lies in the predefined range but matches no mood. */
public final class RemoveInvalidEmotionsAction extends Lambda implements Function1 {
    public final List<Note> notes;

    @Override
    public Object invoke(Object o) {
        EmotionGroupDao dao = (EmotionGroupDao) o;
        for (Note note : notes) {
            // A copy is iterated because emotions are removed from note.emotions inside the loop.
            for (Emotion emotion : kotlin.collections.CollectionsKt.toList(note.emotions)) {
                long id = emotion.id;
                boolean invalid = false;
                if (id <= 3709L) {
                    MoodCategory found = null;
                    for (MoodCategory mood : MoodCategory.values()) {
                        // The id is cast to int for the comparison. Example: id 12 is kept if some
                        // mood has code 12 and removed otherwise, while id 5000 is never looked
                        // up.
                        if (mood.code == (int) id) {
                            found = mood;
                            break;
                        }
                    }
                    invalid = found == null;
                }
                if (invalid) {
                    note.emotions.remove(emotion);
                    dao.deleteEmotion(emotion);
                }
            }
        }
        return Unit.INSTANCE;
    }

    public RemoveInvalidEmotionsAction(List<? extends Note> notes) {
        super(1);
        this.notes = (List<Note>) notes;
    }
}
