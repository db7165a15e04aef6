/*
 * Function reference bound to the fragment's DiaryAdapter that replaces the adapter's items with
 * each emitted list and redraws every row.
 */
package app.diary;

import kotlin.coroutines.Continuation;
import app.diary.adapter.DiaryAdapter;
import app.diary.adapter.ListItem;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.jvm.internal.AdaptedFunctionReference;
import kotlin.jvm.internal.Intrinsics;

import io.prirerix.feelingsdiary.screen.search.SearchFragment;

import java.util.List;
import java.util.Objects;

public final class SearchItemsUpdater extends AdaptedFunctionReference implements Function2<Object, Object, Object> {
    public SearchItemsUpdater(Object obj) {
        super(2, obj, DiaryAdapter.class, "setItems", "setItems(Ljava/util/List;)V", 4);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        List p1 = (List) obj;
        Continuation p2 = (Continuation) obj2;
        DiaryAdapter diaryAdapter = (DiaryAdapter) this.receiver;
        int INITIAL_COUNT = SearchFragment.INITIAL_COUNT;
        Objects.requireNonNull(diaryAdapter);
        Intrinsics.checkNotNullParameter(p1, "items");
        // Clearing and refilling keeps the adapter's own list object instead of adopting the
        // emitted one; an empty emitted list simply empties the adapter.
        diaryAdapter.items.clear();
        diaryAdapter.items.addAll(p1);
        diaryAdapter.notifyDataSetChanged();
        return Unit.INSTANCE;
    }
}
