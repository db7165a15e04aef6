/*
 * One-argument lambda that inserts the captured person at the captured index and shifts later
 * entries right. ArrayList.add throws IndexOutOfBoundsException for a negative index or one
 * greater than the list size.
 */
package app.editor.presenter;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import app.diary.model.Attachment;

public final class InsertPersonAtAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<ArrayList<Attachment>, kotlin.Unit> {

    public final int index;
    public final Attachment person;

    public InsertPersonAtAction(int index, Attachment person) {
        super(1);
        this.index = index;
        this.person = person;
    }

    @Override public kotlin.Unit invoke(ArrayList<Attachment> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        it.add(index, person);
        return kotlin.Unit.INSTANCE;
    }
}
