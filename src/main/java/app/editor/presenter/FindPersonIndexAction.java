/*
 * Finds the captured person's position in an emotion's attachments by matching id and stores it in
 * the shared IntRef. When it finds a match, it has editor.editor update the people list with a
 * ReplacePersonAtRefAltAction. That action reads the same IntRef, so the index must be written
 * before the update runs. A value of -1 means there was no match, and then nothing is replaced.
 */
package app.editor.presenter;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import app.diary.model.Attachment;
import app.diary.model.Emotion;

public final class FindPersonIndexAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Emotion, kotlin.Unit> {

    /**
     * Written by invoke and read later by the replacement action, which uses element as the slot
     * to overwrite.
     */
    public final kotlin.jvm.internal.Ref.IntRef ref;
    public final PeoplePresenterDelegate editor;
    public final Attachment person;

    public FindPersonIndexAction(kotlin.jvm.internal.Ref.IntRef ref, PeoplePresenterDelegate editor, Attachment person) {
        super(1);
        this.ref = ref;
        this.editor = editor;
        this.person = person;
    }

    @Override
    public kotlin.Unit invoke(Emotion emotion) {
        Intrinsics.checkNotNullParameter(emotion, "emotion");
        List<Attachment> people = emotion.attachments;
        // The index stays -1 when the list is null or no id matches. For example, ids [4, 9, 7]
        // with a person id of 9 give 1.
        int index = -1;
        if (people != null) {
            int position = 0;
            for (Attachment attachment : people) {
                if (attachment.id == person.id) {
                    index = position;
                    break;
                }
                position++;
            }
        }
        ref.element = index;
        if (ref.element != -1) {
            editor.editor.updateEmotionPeople(
                    new ReplacePersonAtRefAltAction(ref, person));
        }
        return kotlin.Unit.INSTANCE;
    }
}
