/*
 * One-argument lambda that appends the captured person attachment to the end of the list it is
 * given and returns Unit. It does not check ids, so running it twice adds the person twice.
 */
package app.editor.presenter;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import app.diary.model.Attachment;

public final class AppendPersonAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<ArrayList<Attachment>, kotlin.Unit> {

    public final Attachment person;

    public AppendPersonAction(Attachment person) {
        super(1);
        this.person = person;
    }

    @Override public kotlin.Unit invoke(ArrayList<Attachment> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        it.add(person);
        return kotlin.Unit.INSTANCE;
    }
}
