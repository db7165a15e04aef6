package app.editor.presenter;

import java.util.ArrayList;

import k3.m2_2;
import app.diary.model.Attachment;

public final class InsertPersonAtAction extends e7.k_2 implements d7.l_2<ArrayList<Attachment>, t6.k_2> {

    public final int index;
    public final Attachment person;

    public InsertPersonAtAction(int index, Attachment person) {
        super(1);
        this.index = index;
        this.person = person;
    }

    @Override public t6.k_2 f(ArrayList<Attachment> it) {
        m2_2.e(it, "it");
        // index must be within 0 and size inclusive, or ArrayList throws; later elements shift
        // right.
        it.add(index, person);
        return t6.k_2.a;
    }
}
