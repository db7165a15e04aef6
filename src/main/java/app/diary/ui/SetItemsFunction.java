/*
 * Acts as a function reference to DiaryAdapter.setItems, used as a two-argument flow callback. It
 * replaces the adapter's items with the emitted list and redraws every row, leaving the second
 * argument unused.
 */
package app.diary.ui;

import app.diary.adapter.DiaryAdapter;

import java.util.List;

public final class SetItemsFunction extends kotlin.jvm.internal.AdaptedFunctionReference implements kotlin.jvm.functions.Function2 {
    public SetItemsFunction(Object obj) {
        super(2, obj, DiaryAdapter.class, "setItems", "setItems(Ljava/util/List;)V", 4);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        List list = (List) obj;
        DiaryAdapter adapter = (DiaryAdapter) this.receiver;
        int defaultFlags = DiaryFragment.DEFAULT_FLAGS;
        // Clearing before addAll makes this a replace rather than an append, and an empty list
        // leaves the adapter empty.
        adapter.items.clear();
        adapter.items.addAll(list);
        adapter.notifyDataSetChanged();
        return kotlin.Unit.INSTANCE;
    }
}
