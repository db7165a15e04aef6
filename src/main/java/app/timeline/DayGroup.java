/*
 * Groups a day's diary notes into time-of-day periods kept newest first. findOrAddPeriod returns
 * the period holding a note's 6-hour block. When none exists, it inserts a new one with a morning,
 * afternoon, evening or night header at the position that keeps the order. indexOfNotePeriod finds
 * the position of a note's period using NoteTimes. Two days are equal when their header timestamps
 * match.
 */
package app.timeline;

import app.diary.adapter.ListItem;

import io.prirerix.feelingsdiary.R;

import java.util.ArrayList;
import java.util.Iterator;

public final class DayGroup {
    public final ArrayList<PeriodGroup> periods;
    public final ListItem.DayHeader date;
    public ArrayList<ListItem.NoteItem> notes;

    /** The periods, under the name the diary service reads them by. */
    public final ArrayList<PeriodGroup> getDayTimes() {
        return periods;
    }

    public final int indexOfNotePeriod(ListItem.NoteItem noteItem) {
        // Matches on the 6-hour block start computed from the note's own date and offset, and
        // returns -1 when no period has that timestamp.
        NoteTimes noteTimes = new NoteTimes(noteItem.note);
        Iterator<PeriodGroup> iterator = this.periods.iterator();
        int index = 0;

        while(iterator.hasNext()) {
            PeriodGroup periodGroup = iterator.next();
            if (periodGroup.period.timestamp == noteTimes.notePeriodStart) {
                return index;
            }

            ++index;
        }
        return -1;
    }

    /**
     * When notePeriodStart is the 6-hour floor of noteTime and noteDayStart is its day floor, as
     * NoteTimes computes them, the created header's timestamp equals notePeriodStart, so a later
     * call finds it.
     */
    public final PeriodGroup findOrAddPeriod(long noteTime, long noteDayStart, long notePeriodStart) {
        Iterator<PeriodGroup> iterator = this.periods.iterator();
        boolean found = false;
        int index = 0;

        // Periods are kept newest first; find the first period not after the note's period.
        while(true) {
            if (!iterator.hasNext()) {
                index = -1;
                break;
            }
            if (iterator.next().period.timestamp <= notePeriodStart) {
                break;
            }
            index++;
        }

        PeriodGroup periodGroup;
        // No period is at or before the note's block, so the new one goes at the end.
        if (index == -1) {
            index = this.periods.size();
            periodGroup = null;
        } else {
            periodGroup = this.periods.get(index);
        }

        if (periodGroup != null) {
            ListItem header = periodGroup.period;
            if (header != null && header.timestamp == notePeriodStart) {
                found = true;
            }
        }

        if (!found) {
            // The day is split into four 6-hour blocks. With noteDayStart 0, a noteTime of
            // 36,000,000 (10:00) becomes morning with header 21,600,000. A time past 64,800,000
            // becomes evening, and one below 21,600,000 becomes night with header 0.
            long morningStart = noteDayStart + 21600000L;
            long afternoonStart = morningStart + 21600000L;
            long eveningStart = 21600000L + afternoonStart;
            ListItem.DayTimeHeader timeGroup;
            if (noteTime >= eveningStart) {
                timeGroup = new ListItem.DayTimeHeader(R.string.evening, eveningStart);
            } else if (noteTime >= afternoonStart) {
                timeGroup = new ListItem.DayTimeHeader(R.string.afternoon, afternoonStart);
            } else if (noteTime >= morningStart) {
                timeGroup = new ListItem.DayTimeHeader(R.string.morning, morningStart);
            } else {
                timeGroup = new ListItem.DayTimeHeader(R.string.night, noteDayStart);
            }

            periodGroup = new PeriodGroup(timeGroup);
            // Inserting at the found index keeps newest-first order: with periods [evening
            // 64,800,000, night 0] and notePeriodStart 21,600,000, the scan stops at index 1, no
            // header matches, and morning is inserted there, giving evening, morning, night.
            this.periods.add(index, periodGroup);
        }

        return periodGroup;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof DayGroup && ((DayGroup)obj).date.timestamp == this.date.timestamp;
    }

    @Override
    public int hashCode() {
        // Hashes by the header's day of month, while equals compares timestamps.
        return this.date.dayOfMonth;
    }

    public DayGroup(ListItem.DayHeader date) {
        this.date = date;
        this.periods = new ArrayList<>();
    }
}
