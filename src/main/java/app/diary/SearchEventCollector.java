/*
 * Coroutine block that applies one-off search events to the fragment's adapter. An updated item is
 * refreshed on its own, while a closed event rebinds the whole list. invoke makes a fresh instance
 * per event and runs its body at once. Event types other than these two fall through and are
 * ignored.
 */
package app.diary;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.events.SearchEvent;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.ResultKt;

import io.prirerix.feelingsdiary.screen.search.SearchFragment;

@DebugMetadata(c = "io.prirerix.feelingsdiary.screen.search.SearchFragment$onViewCollect$6", f = "SearchFragment.kt", l = {}, m = "invokeSuspend")
public final class SearchEventCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object object;
    public final SearchFragment fragment;

    public SearchEventCollector(SearchFragment searchFragment, Continuation<? super SearchEventCollector> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = searchFragment;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        SearchEventCollector collector = new SearchEventCollector(this.fragment, (Continuation) completion);
        collector.object = value;
        return (Continuation<Unit>) (Continuation) collector;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        SearchEvent event = (SearchEvent) obj;
        Continuation continuation = (Continuation) obj2;
        SearchEventCollector collector = new SearchEventCollector(this.fragment, continuation);
        collector.object = event;
        Unit unit = Unit.INSTANCE;
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        SearchEvent event = (SearchEvent) this.object;
        if (event instanceof SearchEvent.SearchEventItemUpdated) {
            this.fragment.adapter.updateItem(((SearchEvent.SearchEventItemUpdated) event).item);
        } else if (event instanceof SearchEvent.SearchEventClosed) {
            // A full notifyDataSetChanged rebinds every row, because the close event carries no
            // item to target.
            this.fragment.adapter.notifyDataSetChanged();
        }
        return Unit.INSTANCE;
    }
}
