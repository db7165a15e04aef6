package app.diary;

import app.continuation.Continuation;
import app.diary.adapter.DiaryAdapter;
import app.diary.adapter.ListItem;
import app.functions.Function2;
import app.lang.Unit;
import app.reflect.FunctionAdapter;
import app.runtime.Intrinsics;

import io.prirerix.feelingsdiary.screen.search.SearchFragment;

import java.util.List;
import java.util.Objects;

/**
 * Replaces the adapter's items with the emitted list and redraws everything. A null list throws.
 */
public final class SearchItemsUpdater extends FunctionAdapter implements Function2<List<? extends ListItem>, Unit> {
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
        // Clear then addAll: the adapter keeps its own list instead of holding on to the emitted
        // one.
        diaryAdapter.items.clear();
        diaryAdapter.items.addAll(p1);
        diaryAdapter.mObservable.notifyChanged();
        return Unit.INSTANCE;
    }
}
