package app.diary;

import app.continuation.Continuation;
import app.coroutines.DebugMetadata;
import app.coroutines.SuspendLambda;
import app.events.SearchEvent;
import app.functions.Function2;
import app.lang.Unit;
import app.result.ResultUtils;

import io.prirerix.feelingsdiary.screen.search.SearchFragment;

@DebugMetadata(c = "io.prirerix.feelingsdiary.screen.search.SearchFragment$onViewCollect$6", f = "SearchFragment.kt", l = {}, m = "invokeSuspend")
public final class SearchEventCollector extends SuspendLambda implements Function2 {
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

    // Same pattern as the config collector: a new instance per event, run synchronously, returning
    // Unit.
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
        ResultUtils.throwOnFailure($result);
        SearchEvent event = (SearchEvent) this.object;
        // An updated item is refreshed on its own, closing redraws all rows, and any other event
        // is ignored.
        if (event instanceof SearchEvent.SearchEventItemUpdated) {
            this.fragment.adapter.updateItem(((SearchEvent.SearchEventItemUpdated) event).item);
        } else if (event instanceof SearchEvent.SearchEventClosed) {
            this.fragment.adapter.mObservable.notifyChanged();
        }
        return Unit.INSTANCE;
    }
}
