/*
 * Lambda that replaces the entry at the IntRef's position with the captured person. ref.element is
 * read when the lambda is invoked, not when it is built, so later writes to the ref change the
 * target slot.
 */
package app.editor.presenter;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import app.diary.model.Attachment;

public final class ReplacePersonAtRefAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<ArrayList<Attachment>, kotlin.Unit> {

    public final kotlin.jvm.internal.Ref.IntRef ref;
    public final Attachment person;

    public ReplacePersonAtRefAction(kotlin.jvm.internal.Ref.IntRef ref, Attachment person) {
        super(1);
        this.ref = ref;
        this.person = person;
    }

    @Override
    public kotlin.Unit invoke(ArrayList<Attachment> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Because element is an int, this removes by position, not by object. The add that follows
        // restores the size. For example, [a, b, c] with element 1 becomes [a, person, c].
        it.remove(ref.element);
        it.add(ref.element, person);
        return kotlin.Unit.INSTANCE;
    }
}
