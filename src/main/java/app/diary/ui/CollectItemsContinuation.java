package app.diary.ui;

import app.events.SearchEvent;

import j3.u_2;

@x6.e_2(c = "io.example.feelingsdiary.screen.diary.DiaryFragment$onViewCollect$2", f = "DiaryFragment.kt", l = {}, m = "invokeSuspend")
public final class CollectItemsContinuation extends x6.h_2 implements d7.p_2 {
    public Object item;
    public final DiaryFragment fragment;

    public CollectItemsContinuation(DiaryFragment diaryFragment, v6.d_2<? super CollectItemsContinuation> continuation) {
        super(2, (v6.d_2) continuation);
        this.fragment = diaryFragment;
    }

    @Override
    public Object c(Object obj, Object obj2) {
        // A fresh instance is made for each call, so item is never shared between events.
        v6.d_2 continuation = (v6.d_2) obj2;
        CollectItemsContinuation collectItemsContinuation = new CollectItemsContinuation(this.fragment, continuation);
        collectItemsContinuation.item = obj;
        t6.k_2 unit = t6.k_2.a;
        collectItemsContinuation.g(unit);
        return unit;
    }

    @Override
    public final v6.d_2<t6.k_2> e(Object obj, v6.d_2<?> continuation) {
        CollectItemsContinuation collectItemsContinuation = new CollectItemsContinuation(this.fragment, (v6.d_2) continuation);
        collectItemsContinuation.item = obj;
        return (v6.d_2<t6.k_2>) (v6.d_2) collectItemsContinuation;
    }

    @Override
    public final Object g(Object obj) {
        u_2.r(obj);
        SearchEvent searchEvent = (SearchEvent) this.item;
        // Only two event kinds are handled. Any other SearchEvent passes through with no effect.
        if (searchEvent instanceof SearchEvent.SearchEventItemUpdated) {
            // Changes a single note in place instead of replacing the whole list.
            this.fragment.diaryAdapter.updateNote(((SearchEvent.SearchEventItemUpdated) searchEvent).item);
        } else if (searchEvent instanceof SearchEvent.SearchEventClosed) {
            this.fragment.diaryAdapter.a.b();
        }
        return t6.k_2.a;
    }
}
