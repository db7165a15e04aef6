package app.diary.ui;

import app.diary.adapter.DiaryAdapter;

import java.util.List;

public final class SetItemsFunction extends e7.a_2 implements d7.p_2 {
    public SetItemsFunction(Object obj) {
        super(2, obj, DiaryAdapter.class, "setItems", "setItems(Ljava/util/List;)V", 4);
    }

    @Override
    public Object c(Object obj, Object obj2) {
        List list = (List) obj;
        DiaryAdapter adapter = (DiaryAdapter) this.a;
        int defaultFlags = DiaryFragment.DEFAULT_FLAGS;
        // Clearing before adding leaves the adapter holding exactly the new list, with no
        // leftovers. An empty list empties it.
        adapter.items.clear();
        adapter.items.addAll(list);
        adapter.a.b();
        return t6.k_2.a;
    }
}
