/*
 * Holds one time-of-day header and the notes listed under it, and compares groups by header
 * timestamp.
 */
package app.timeline;

import app.diary.adapter.ListItem;

import java.util.ArrayList;

public final class PeriodGroup {
    public final ListItem.DayTimeHeader period;

    public final ArrayList<ListItem.NoteItem> notes;

    /** The notes, under the name the diary service reads them by. */
    public final ArrayList<ListItem.NoteItem> getItems() {
        // Returns the live list, so additions through it change this group.
        return notes;
    }

    public PeriodGroup(ListItem.DayTimeHeader period) {
        this.period = period;
        this.notes = new ArrayList<>();
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof PeriodGroup && ((PeriodGroup)obj).period.timestamp == this.period.timestamp;
    }

    @Override
    public int hashCode() {
        // Hashes by timeOfDay, while equals compares timestamps.
        return this.period.timeOfDay;
    }
}
