package app.settings;

import java.util.Collections;
import java.util.List;

import app.diary.adapter.ListItem;
import app.events.SearchEvent;
import flow.SharedFlowFactoryKt;
import kotlinx.coroutines.flow.MutableSharedFlow;

/**
 * The diary as the screens show it: the list of items (day and period headers and notes), the
 * notes of today, and the events of that list. DiaryService publishes them; the diary, catalog
 * and search screens read them.
 */
public final class DiaryFlows {
    /** The whole diary list; the latest list is replayed. */
    public final MutableSharedFlow<List<ListItem>> listItems = SharedFlowFactoryKt.createSharedFlow(false);
    /** Events of the list; not replayed. */
    public final MutableSharedFlow<SearchEvent> searchEvent = SharedFlowFactoryKt.createSharedFlow(true);
    /** The notes of today, or null while the "I felt today" strip is hidden; the latest is replayed. */
    public final MutableSharedFlow<List<ListItem.NoteItem>> todayItems = SharedFlowFactoryKt.createSharedFlow(false);

    /** The same flows under the names their readers use. */
    public final MutableSharedFlow<List<ListItem>> entries = listItems;
    public final MutableSharedFlow<List<ListItem>> items = listItems;
    public final MutableSharedFlow<List<ListItem>> itemsFlow = listItems;
    public final MutableSharedFlow<SearchEvent> searchEvents = searchEvent;
    public final MutableSharedFlow<SearchEvent> events = searchEvent;
    public final MutableSharedFlow<List<ListItem.NoteItem>> tagItems = todayItems;

    /** Tells the readers that one note of the list changed in place. */
    public void notifyItemChanged(ListItem.NoteItem item) {
        searchEvent.tryEmit(new SearchEvent.SearchEventItemUpdated(item));
    }

    /** The list last published, or an empty list before the first. */
    public List<ListItem> items() {
        List<List<ListItem>> published = listItems.getReplayCache();
        return published.isEmpty() ? Collections.emptyList() : published.get(published.size() - 1);
    }

    /** The same as items(). */
    public List<ListItem> currentItems() {
        return items();
    }
}
