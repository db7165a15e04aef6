/*
 * Keeps an in-memory list of people loaded from the people DAO and publishes it through the
 * store's flows. reloadPeople emits the list object itself, which is later changed in place, so
 * collectors holding it see updates. updatePerson writes to the database first, then swaps the
 * entry with a matching id and signals both flows.
 */
package app.billing;

import java.util.ArrayList;

import app.data.DiaryDatabaseHolder;
import app.diary.db.PersonDao;
import app.diary.model.Attachment;
import app.settings.PeopleStore;
import flow.SharedFlowFactoryKt;

public final class PeopleRepository {
    public final PeopleStore eventBus;
    public final DiaryDatabaseHolder database;
    public final ArrayList<Attachment> people;

    public final PersonDao getPeopleDao() {
        return database.database.getPeopleDao();
    }

    public final void reloadPeople() {
        people.clear();
        people.addAll(getPeopleDao().getAll());
        // Emitted at once, so that the list is there for a change that follows (replayValue).
        eventBus.peopleFlow.tryEmit(people);
    }

    /** The same as reloadPeople(), under the name the start-up uses. */
    public final void load() {
        reloadPeople();
    }

    public final void updatePerson(Attachment item) {
        getPeopleDao().update(item);
        int index = 0;
        boolean found = false;
        for (Attachment person : people) {
            if (person.id == item.id) {
                found = true;
                break;
            }
            index++;
        }
        // An item that is not in the list is still saved to the database, but the list and the
        // flows are left untouched.
        if (!found) {
            return;
        }
        // Removing and adding at the same index keeps the person's position in the list.
        people.remove(index);
        people.add(index, item);
        SharedFlowFactoryKt.replayValue(eventBus.peopleFlow);
        SharedFlowFactoryKt.setValue(eventBus.personFlow, item);
    }

    public PeopleRepository(PeopleStore eventBus, DiaryDatabaseHolder database) {
        this.eventBus = eventBus;
        this.database = database;
        people = new ArrayList<>();
    }
}
