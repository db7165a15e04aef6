/*
 * Adds a note to the in-memory diary: it wraps the note as an emotion-only or a full entry, uses
 * NoteTimes to find or create the day and period the note belongs to, and inserts the entry by
 * time. Afterwards it saves the note's emotions through the service and binds emotion-only entries
 * to the note.
 */
package app.billing;

import java.util.Iterator;

import app.diary.adapter.ListItem;
import app.diary.model.Note;
import app.timeline.DayList;
import app.timeline.NoteTimes;
import app.timeline.PeriodGroup;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/** Adds an item for the note to its period, newest first. */
public final class InsertNoteAction extends Lambda implements Function1 {
    public final Note note;
    public final DiaryService viewModel;

    @Override
    public Object invoke(Object o) {
        DayList diary = (DayList) o;
        ListItem.NoteItem item;
        if (note.isEmotionOnly()) {
            item = new ListItem.EmotionEntry(note);
        } else {
            item = new ListItem.NoteEntry(note);
        }
        NoteTimes times = new NoteTimes(item.note);
        PeriodGroup period = diary.findOrAddDay(times.noteDayStart, times.todayStart).findOrAddPeriod(times.noteTime, times.noteDayStart, times.notePeriodStart);
        long time = times.noteTime;
        Iterator<ListItem.NoteItem> iterator = period.notes.iterator();
        int index = 0;
        // Finds the first entry not newer than the note. Example: times 30, 20, 10 and a note at
        // 20 give index 1, so it goes before the equal entry; a note at 5 finds none, the index
        // becomes -1 and the note is appended.
        while (true) {
            if (!iterator.hasNext()) {
                index = -1;
                break;
            }
            if (iterator.next().time <= time) {
                break;
            }
            index++;
        }
        int insertAt = index == -1 ? period.notes.size() : index;
        period.notes.add(insertAt, item);
        viewModel.saveEmotions(note);
        if (item.note.isEmotionOnly()) {
            item.bind(note);
        }
        return Unit.INSTANCE;
    }

    public InsertNoteAction(Note note, DiaryService viewModel) {
        super(1);
        this.note = note;
        this.viewModel = viewModel;
    }
}
