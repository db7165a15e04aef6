package app.settings;

import java.util.List;

import app.diary.model.Attachment;
import flow.SharedFlowFactoryKt;
import kotlinx.coroutines.flow.MutableSharedFlow;

/**
 * The people of the diary: the whole list (replayed to each new reader) and each person as it
 * changes. PeopleRepository publishes them.
 */
public final class PeopleStore {
    public final MutableSharedFlow<List<Attachment>> peopleFlow = SharedFlowFactoryKt.createSharedFlow(false);
    /** A person that was changed; not replayed. */
    public final MutableSharedFlow<Attachment> personFlow = SharedFlowFactoryKt.createSharedFlow(true);

    /** The same flows under the names their readers use. */
    public final MutableSharedFlow<List<Attachment>> people = peopleFlow;
    public final MutableSharedFlow<Attachment> person = personFlow;
    public final MutableSharedFlow<Attachment> addedPeople = personFlow;
    /** The people list, as the editor reads it. */
    public final MutableSharedFlow<List<Attachment>> items = peopleFlow;
}
