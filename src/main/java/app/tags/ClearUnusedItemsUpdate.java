/*
 * Drops from the screen's list every tag that is hidden (isHighlighted) but not checked
 * (isPinned). TagsPresenter runs it once, after marking the caller's chosen tags, so hidden tags
 * the caller still had stay visible.
 */
package app.tags;

import app.diary.model.Tag;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ClearUnusedItemsUpdate extends Lambda<Unit> implements Function1<ArrayList<Tag>, Unit> {
    public static final ClearUnusedItemsUpdate INSTANCE = new ClearUnusedItemsUpdate();

    public ClearUnusedItemsUpdate() {
        super(1);
    }

    @Override
    public Unit invoke(ArrayList<Tag> arrayList) {
        ArrayList<Tag> arrayList2 = arrayList;
        Intrinsics.checkNotNullParameter(arrayList2, "$this$updateItems");
        // Matches are gathered first and removed in a second pass, because removing from the same
        // ArrayList inside a for-each loop would throw ConcurrentModificationException.
        ArrayList arrayList3 = new ArrayList();
        for (Object obj : arrayList2) {
            Tag tag = (Tag) obj;
            if (tag.isHighlighted && !tag.isPinned) {
                arrayList3.add(obj);
            }
        }
        Iterator it = arrayList3.iterator();
        while (it.hasNext()) {
            arrayList2.remove((Tag) it.next());
        }
        return Unit.INSTANCE;
    }
}
