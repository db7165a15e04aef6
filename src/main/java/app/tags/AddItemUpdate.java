/*
 * Appends one given tag to the end of the screen's tag list when TagsDelegate.updateItems runs it,
 * after which updateItems republishes the state.
 */
package app.tags;

import app.diary.model.Tag;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AddItemUpdate extends Lambda<Unit> implements Function1<ArrayList<Tag>, Unit> {
    public final Tag item;

    public AddItemUpdate(Tag tag) {
        super(1);
        this.item = tag;
    }

    @Override
    public Unit invoke(ArrayList<Tag> arrayList) {
        ArrayList<Tag> arrayList2 = arrayList;
        Intrinsics.checkNotNullParameter(arrayList2, "$this$updateItems");
        // Appends without checking whether the tag is already in the list.
        arrayList2.add(this.item);
        return Unit.INSTANCE;
    }
}
