/*
 * Handles each SearchEvent collected for DiaryFragment. An updated-item event passes its item to
 * the fragment's adapter through updateNote, and a closed event makes the adapter redraw all rows.
 * invoke and create each build a fresh instance bound to the same fragment and store the collected
 * value in item, which invokeSuspend then reads. The body never suspends.
 */
package app.diary.ui;

import app.events.SearchEvent;

import kotlin.ResultKt;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "io.example.feelingsdiary.screen.diary.DiaryFragment$onViewCollect$2", f = "DiaryFragment.kt", l = {}, m = "invokeSuspend")
public final class CollectItemsContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object item;
    public final DiaryFragment fragment;

    public CollectItemsContinuation(DiaryFragment diaryFragment, kotlin.coroutines.Continuation<? super CollectItemsContinuation> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.fragment = diaryFragment;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj2;
        // A new instance for each call keeps each collected value in its own item field instead of
        // overwriting this instance's field.
        CollectItemsContinuation collectItemsContinuation = new CollectItemsContinuation(this.fragment, continuation);
        collectItemsContinuation.item = obj;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // Because the body never suspends, its return value is not needed and Unit is returned
        // directly.
        collectItemsContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        CollectItemsContinuation collectItemsContinuation = new CollectItemsContinuation(this.fragment, (kotlin.coroutines.Continuation) continuation);
        collectItemsContinuation.item = obj;
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) collectItemsContinuation;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // If the resume value carries a failure, it is rethrown before any adapter call.
        ResultKt.throwOnFailure(obj);
        SearchEvent searchEvent = (SearchEvent) this.item;
        // Any other kind of SearchEvent falls through both checks and is ignored.
        if (searchEvent instanceof SearchEvent.SearchEventItemUpdated) {
            this.fragment.diaryAdapter.updateNote(((SearchEvent.SearchEventItemUpdated) searchEvent).item);
        } else if (searchEvent instanceof SearchEvent.SearchEventClosed) {
            this.fragment.diaryAdapter.notifyDataSetChanged();
        }
        return kotlin.Unit.INSTANCE;
    }
}
