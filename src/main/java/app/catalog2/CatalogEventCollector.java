/*
 * Reacts to search events for the today peek panel that CatalogFragment owns. An item-updated
 * event swaps the matching row in the panel's adapter for a freshly built entry and redraws just
 * that row. A closed event redraws every row. Both then call scheduleUpdate. create stores each
 * emitted event on a new instance bound to the same fragment, and invoke runs that instance at
 * once.
 */
package app.catalog2;

import java.util.Iterator;
import java.util.Objects;

import app.diary.adapter.DiaryAdapter;
import app.diary.adapter.ListItem;
import app.diary.model.Note;
import app.events.SearchEvent;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import ui.today.TodayCatalogView;

@DebugMetadata(c = "io.prirerix.feelingsdiary.screen.catalog.CatalogFragment$onViewCollect$6", f = "CatalogFragment.kt", l = {}, m = "invokeSuspend")
public final class CatalogEventCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    // The value emitted for this run; create writes it before invokeSuspend casts it to
    // SearchEvent.
    public Object event;
    public final CatalogFragment fragment;

    public CatalogEventCollector(final CatalogFragment catalogfragment, final Continuation<? super CatalogEventCollector> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = catalogfragment;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        // Rethrows if the resume value carries a failure.
        ResultKt.throwOnFailure(o);
        final SearchEvent searchEvent = (SearchEvent)event;
        // Null while no panel exists, so events that arrive then change nothing.
        final TodayCatalogView todayPeek = this.fragment.todayPeek;
        if (todayPeek != null) {
            Intrinsics.checkNotNullParameter((Object)searchEvent, "it");
            if (searchEvent instanceof SearchEvent.SearchEventItemUpdated) {
                final DiaryAdapter adapter = todayPeek.adapter;
                final Note note = ((SearchEvent.SearchEventItemUpdated) searchEvent).entry.note;
                Objects.requireNonNull(adapter);
                Intrinsics.checkNotNullParameter(note, "item");
                final Iterator<ListItem.NoteItem> iterator = (Iterator) adapter.items.iterator();
                // Position of the entry with the same id, or -1 when there is none.
                int n = 0;
                // Linear scan by note id. Example: rows with ids 7, 3, 9 and an updated note with
                // id 9 count n up to 2 and stop there. With no matching id the iterator runs out
                // and n becomes -1. Only the first match is used.
                while (true) {
                    if (iterator.hasNext()) {
                        if (iterator.next().note.id != note.id) {
                            ++n;
                            continue;
                        }
                    }
                    else {
                        n = -1;
                    }
                    if (n != -1) {
                        // The row type follows the updated note: an emotion-only note becomes an
                        // EmotionEntry and any other note a NoteEntry.
                        final ListItem.NoteItem noteItem = note.isEmotionOnly() ? new ListItem.EmotionEntry(note) : new ListItem.NoteEntry(note);
                        // Removing and inserting at the same index keeps the row's position and
                        // the list size.
                        adapter.items.remove(n);
                        adapter.items.add(n, noteItem);
                        adapter.notifyItemChanged(n);
                    }
                    break;
                }
                // Runs even when no row matched.
                todayPeek.scheduleUpdate();
            }
            else if (searchEvent instanceof SearchEvent.SearchEventClosed) {
                final DiaryAdapter adapter = todayPeek.adapter;
                // The rows' data does not change here; every bound row is rebound.
                adapter.notifyDataSetChanged();
                todayPeek.scheduleUpdate();
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(final Object event, final Continuation<?> continuation) {
        CatalogEventCollector catalogEventCollector = new CatalogEventCollector(this.fragment, (Continuation<? super CatalogEventCollector>) continuation);
        catalogEventCollector.event = event;
        return (Continuation<Unit>) (Continuation) catalogEventCollector;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final CatalogEventCollector catalogEventCollector = (CatalogEventCollector) (Continuation) this.create(o, (Continuation)o2);
        final Unit instance = Unit.INSTANCE;
        return catalogEventCollector.invokeSuspend(instance);
    }
}
