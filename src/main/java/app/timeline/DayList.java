/*
 * Keeps the diary's day groups newest first and finds or creates the group for a note's day.
 * findOrAddDay scans for the insertion point and reuses a day whose header timestamp matches.
 * Otherwise it inserts a new DayGroup labelled yesterday, today or tomorrow relative to
 * todayStart. indexOfNoteDay finds the position of a note's day using NoteTimes.
 */
package app.timeline;

import app.diary.adapter.ListItem;

import io.prirerix.feelingsdiary.R;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class DayList {
    public final ArrayList<DayGroup> days;

    public final int indexOfNoteDay(ListItem.NoteItem noteItem) {
        // Returns the position of the day whose timestamp equals the note's day start, or -1.
        NoteTimes noteTimes = new NoteTimes(noteItem.note);
        Iterator<DayGroup> iterator = this.days.iterator();
        int index = 0;

        while(iterator.hasNext()) {
            DayGroup day = iterator.next();
            if (day.date.timestamp == noteTimes.noteDayStart) {
                return index;
            }

            ++index;
        }
        return -1;
    }

    /**
     * noteTime is compared directly with day header timestamps, so it must be a day start, such as
     * NoteTimes.noteDayStart, for an existing day to match.
     */
    public final DayGroup findOrAddDay(long noteTime, long todayStart) {
        Iterator<DayGroup> iterator = this.days.iterator();
        int stringRes = 0;
        int index = 0;
        boolean found = true;

        // Days are kept newest first; find the first day not after the note's day.
        while(true) {
            if (!iterator.hasNext()) {
                index = -1;
                break;
            }
            if (iterator.next().date.timestamp <= noteTime) {
                break;
            }
            index++;
        }

        DayGroup day;
        if (index == -1) {
            index = this.days.size();
            day = null;
        } else {
            day = this.days.get(index);
        }

        ListItem header;
        if (day == null || (header = day.date) == null || header.timestamp != noteTime) {
            found = false;
        }

        if (!found) {
            long tomorrowStart = todayStart + 86400000L;
            long dayAfterTomorrowStart = 86400000L + tomorrowStart;
            // Only days from one day before todayStart up to two days after it get a label, and
            // the rest keep resource 0. With todayStart T, a noteTime of T - 86,400,000 is
            // yesterday, T + 86,400,000 is tomorrow, and T + 172,800,000 gets 0.
            if (noteTime >= todayStart - 86400000L) {
                if (noteTime < todayStart) {
                    stringRes = R.string.yesterday;
                } else if (noteTime < tomorrowStart) {
                    stringRes = R.string.today;
                } else if (noteTime < dayAfterTomorrowStart) {
                    stringRes = R.string.tomorrow;
                }
            }

            ListItem.DayHeader dayHeader = new ListItem.DayHeader(stringRes, noteTime);
            day = new DayGroup(dayHeader);
            this.days.add(index, day);
        }

        return day;
    }

    public DayList(ArrayList<DayGroup> days) {
        // Keeps the given list itself, so later changes through either reference are shared.
        this.days = days;
    }

    // Bit 0 of the mask requests a new empty list; the given list is not used.
    public DayList(ArrayList list, int mask) {
        ArrayList<DayGroup> days;
        if ((mask & 1) != 0) {
            days = new ArrayList<>();
        } else {
            days = null;
        }

        Intrinsics.checkNotNullParameter(days, "days");
        this.days = days;
    }

    public DayList() {
        ArrayList<DayGroup> list = new ArrayList<>();
        this.days = list;
    }
}
