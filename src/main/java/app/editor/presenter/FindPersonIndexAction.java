package app.editor.presenter;

import java.util.List;

import k3.m2_2;
import app.diary.model.Attachment;
import app.diary.model.Emotion;

public final class FindPersonIndexAction extends e7.k_2 implements d7.l_2<Emotion, t6.k_2> {

    public final e7.s_2 ref;
    public final PeoplePresenterDelegate editor;
    public final Attachment person;

    public FindPersonIndexAction(e7.s_2 ref, PeoplePresenterDelegate editor, Attachment person) {
        super(1);
        this.ref = ref;
        this.editor = editor;
        this.person = person;
    }

    @Override
    public t6.k_2 f(Emotion emotion) {
        m2_2.e(emotion, "emotion");
        List<Attachment> people = emotion.diaryPeople;
        // index stays -1 when the list is null or holds no attachment with the person's id.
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
        // Written into ref so the replace action reads this index when it runs; the replacement
        // only happens on a match.
        ref.a = index;
        if (ref.a != -1) {
            editor.editor.updateEmotionPeople(
                    new ReplacePersonAtRefAltAction(ref, person));
        }
        return t6.k_2.a;
    }
}
