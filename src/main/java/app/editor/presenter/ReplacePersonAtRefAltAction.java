package app.editor.presenter;

import java.util.ArrayList;

import k3.m2_2;
import app.diary.model.Attachment;

public final class ReplacePersonAtRefAltAction extends e7.k_2 implements d7.l_2<ArrayList<Attachment>, t6.k_2> {

    public final e7.s_2 ref;
    public final Attachment person;

    public ReplacePersonAtRefAltAction(e7.s_2 ref, Attachment person) {
        super(1);
        this.ref = ref;
        this.person = person;
    }

    @Override
    public t6.k_2 f(ArrayList<Attachment> it) {
        m2_2.e(it, "it");
        // Swaps the element at ref.a for person; ref.a is read when the action runs, not when it
        // is created.
        it.remove(ref.a);
        it.add(ref.a, person);
        return t6.k_2.a;
    }
}
