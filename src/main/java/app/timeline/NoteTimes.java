/*
 * Computes, once at construction, the start of today and the note's local time, day start and
 * 6-hour block start, in milliseconds.
 */
package app.timeline;

import app.diary.model.Note;

import app.moods.RippleColorUtils;

import java.util.Calendar;
import java.util.TimeZone;

import kotlin.jvm.internal.Intrinsics;

public final class NoteTimes {
    public final long todayStart;
    public final long noteTime;
    public final long noteDayStart;
    public final long notePeriodStart;

    public NoteTimes(Note note) {
        Intrinsics.checkNotNullParameter(note, "note");
        TimeZone zone = TimeZone.getDefault();
        RippleColorUtils ignored = RippleColorUtils.INSTANCE;
        Calendar cl = Calendar.getInstance(ignored.getUTC());
        // The current time shifted by the default zone's raw offset, which ignores daylight
        // saving.
        long timeInMillis = cl.getTimeInMillis() + zone.getRawOffset();
        this.todayStart = timeInMillis - timeInMillis % 86400000;
        this.noteTime = note.date + note.rawOffset;
        this.noteDayStart = this.noteTime - this.noteTime % 86400000;
        // A noteTime of 100,000,000 gives a day start of 86,400,000, and also a block start of
        // 86,400,000, since 13,600,000 remain past it.
        this.notePeriodStart = this.noteTime - this.noteTime % 21600000;
    }
}
