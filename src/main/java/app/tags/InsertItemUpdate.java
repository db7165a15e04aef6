/*
 * Puts a tag back at a given position in the screen's list; UndoRemoveAction uses it to restore a
 * tag at the index RemoveItemUpdate recorded.
 */
package app.tags;

import app.diary.model.Tag;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class InsertItemUpdate extends Lambda<Unit> implements Function1<ArrayList<Tag>, Unit> {
    public final int index;
    public final Tag item;

    public InsertItemUpdate(int i, Tag tag) {
        super(1);
        this.index = i;
        this.item = tag;
    }

    @Override
    public Unit invoke(ArrayList<Tag> arrayList) {
        ArrayList<Tag> arrayList2 = arrayList;
        Intrinsics.checkNotNullParameter(arrayList2, "$this$updateItems");
        // ArrayList.add(int, E) accepts 0 through size and throws IndexOutOfBoundsException beyond
        // that; later items shift right by one.
        arrayList2.add(this.index, this.item);
        return Unit.INSTANCE;
    }
}
