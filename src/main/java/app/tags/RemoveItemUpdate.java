/*
 * TagsPresenter.removeSelectedItem uses this update, and the index written into the shared IntRef
 * becomes the position UndoRemoveAction reinserts at.
 */
package app.tags;

import app.diary.model.Tag;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

// Removes the item with the same id and stores its former index in indexRef.
public final class RemoveItemUpdate extends Lambda<Unit> implements Function1<ArrayList<Tag>, Unit> {
    public final Ref.IntRef indexRef;
    public final Tag item;

    public RemoveItemUpdate(Ref.IntRef intRef, Tag tag) {
        super(1);
        this.indexRef = intRef;
        this.item = tag;
    }

    @Override
    public Unit invoke(ArrayList<Tag> arrayList) {
        int i;
        ArrayList<Tag> arrayList2 = arrayList;
        Intrinsics.checkNotNullParameter(arrayList2, "$this$updateItems");
        Ref.IntRef intRef = this.indexRef;
        Tag tag = this.item;
        Iterator<Tag> it = arrayList2.iterator();
        // Linear search by id, not by object identity: with A(id 5), B(id 9) and a tag of id 9, i
        // ends as 1; with no match it is -1.
        int i2 = 0;
        while (true) {
            if (!it.hasNext()) {
                i = -1;
                break;
            }
            if (it.next().id == tag.id) {
                i = i2;
                break;
            }
            i2++;
        }
        // The index is written even when it is -1, so the caller can see that nothing was removed.
        intRef.element = i;
        if (i != -1) {
            // element is an int, so this calls remove(int) and drops the entry by position.
            arrayList2.remove(this.indexRef.element);
        }
        return Unit.INSTANCE;
    }
}
