package app.editor.presenter;

import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;

/**
 * Updates the date portion of a Calendar to match the provided source Calendar.
 * <p>
 * This lambda transfers the year, month, and day-of-month fields from the
 * captured source {@link Calendar} to the destination Calendar, leaving
 * time-of-day fields unchanged.
 * </p>
 */
public final class CalendarDateUpdater extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Calendar, kotlin.Unit> {

    /**
     * Source of the date; it is read on each call, so later changes to this calendar show up in
     * later updates.
     */
    public final Calendar calendar;

    /**
     * Creates a new CalendarDateUpdater with the source date.
     *
     * @param calendar The source Calendar containing the date to apply
     */
    public CalendarDateUpdater(Calendar calendar) {
        super(1);
        this.calendar = calendar;
    }

    /**
     * Updates the target Calendar with the year, month, and day from the source.
     *
     * @param dateTime The target Calendar to update
     * @return Unit indicating completion
     */
    @Override
    public kotlin.Unit invoke(Calendar dateTime) {
        Intrinsics.checkNotNullParameter(dateTime, "dateTime");
        // Only the date fields are copied; the hour, minute, seconds and time zone of dateTime
        // stay as they were.
        dateTime.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
        dateTime.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
        dateTime.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));
        return kotlin.Unit.INSTANCE;
    }
}
