package app.settings;

import java.util.List;

import app.diary.model.Tag;
import app.events.TagEvent;
import flow.SharedFlowFactoryKt;
import kotlinx.coroutines.flow.MutableSharedFlow;

/**
 * The tags of the diary (the latest list is replayed) and the tag events that the diary follows.
 * TagsService publishes them.
 */
public final class TagsStore {
    public final MutableSharedFlow<List<Tag>> tags = SharedFlowFactoryKt.createSharedFlow(false);
    /** Tag events; not replayed. */
    public final MutableSharedFlow<TagEvent> events = SharedFlowFactoryKt.createSharedFlow(true);

    /** The events under the name the tags screen uses. */
    public final MutableSharedFlow<TagEvent> actions = events;
    /** The tags list, as the editor reads it. */
    public final MutableSharedFlow<List<Tag>> items = tags;
}
