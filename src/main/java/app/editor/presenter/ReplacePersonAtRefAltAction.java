/*
 * Lambda that swaps the person into the slot named by the shared IntRef. FindPersonIndexAction
 * fills that slot and queues this lambda, and element is read only when the lambda runs.
 */
package app.editor.presenter;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import app.diary.model.Attachment;

public final class ReplacePersonAtRefAltAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<ArrayList<Attachment>, kotlin.Unit> {

    public final kotlin.jvm.internal.Ref.IntRef ref;
    public final Attachment person;

    public ReplacePersonAtRefAltAction(kotlin.jvm.internal.Ref.IntRef ref, Attachment person) {
        super(1);
        this.ref = ref;
        this.person = person;
    }

    @Override
    public kotlin.Unit invoke(ArrayList<Attachment> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // An element of -1 or one past the end would make remove throw IndexOutOfBoundsException.
        // FindPersonIndexAction therefore queues this action only for an index that is not -1.
        it.remove(ref.element);
        it.add(ref.element, person);
        return kotlin.Unit.INSTANCE;
    }
}
