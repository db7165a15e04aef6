package app.settings;

import java.util.List;

import app.billing2.SearchFilterConfig;
import app.diary.adapter.ListItem;
import app.events.SearchEvent;
import flow.SharedFlowFactoryKt;
import kotlinx.coroutines.flow.MutableSharedFlow;

/**
 * The search of the diary: the items found and the filter (each replays its latest value) and the
 * events of the search. The search service publishes them; the search screen reads them.
 */
public final class Repository {
    public final MutableSharedFlow<List<ListItem>> items = SharedFlowFactoryKt.createSharedFlow(false);
    public final MutableSharedFlow<SearchEvent> events = SharedFlowFactoryKt.createSharedFlow(true);
    public final MutableSharedFlow<SearchFilterConfig> config = SharedFlowFactoryKt.createSharedFlow(false);
}
