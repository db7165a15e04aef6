package app.editor.presenter;

import java.util.ArrayList;

import k3.m2_2;
import app.diary.model.Attachment;

public final class ReplacePersonAtRefAction extends e7.k_2 implements d7.l_2<ArrayList<Attachment>, t6.k_2> {

    public final e7.s_2 ref;
    public final Attachment person;

    public ReplacePersonAtRefAction(e7.s_2 ref, Attachment person) {
        super(1);
        this.ref = ref;
        this.person = person;
    }

    @Override
    public t6.k_2 f(ArrayList<Attachment> it) {
        m2_2.e(it, "it");
        // ref.a must be a valid index; removing and then adding at the same index keeps the list's
        // size and order.
        it.remove(ref.a);
        it.add(ref.a, person);
        return t6.k_2.a;
    }
}
