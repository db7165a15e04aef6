package app.editor.presenter;

import java.util.ArrayList;

import k3.m2_2;
import app.diary.model.Attachment;

public final class AppendPersonAction extends e7.k_2 implements d7.l_2<ArrayList<Attachment>, t6.k_2> {

    public final Attachment person;

    public AppendPersonAction(Attachment person) {
        super(1);
        this.person = person;
    }

    @Override public t6.k_2 f(ArrayList<Attachment> it) {
        m2_2.e(it, "it");
        // Adds at the end with no duplicate check, so a person already present is added again.
        it.add(person);
        return t6.k_2.a;
    }
}
