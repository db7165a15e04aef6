/*
 * Receives the hour and minute picked in a TimePickerDialog and applies them to the editor's
 * date-time through a TimeUpdater. It then saves a note copy through DiaryService. The update runs
 * first, so the saved copy is read after the time change. TimeUpdater sets only HOUR_OF_DAY and
 * MINUTE and leaves the date, seconds and milliseconds unchanged.
 */
package app.editor.presenter;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.util.Calendar;

import editor.EditorFragmentComponent;
import kotlin.jvm.internal.Intrinsics;
import app.billing.DiaryService;

public final class TimePickerListener implements TimePickerDialog.OnTimeSetListener {

    public final EditorFragmentComponent viewModel;
    public final DiaryService repository;

    public TimePickerListener(EditorFragmentComponent viewModel, DiaryService repository) {
        this.viewModel = viewModel;
        this.repository = repository;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        viewModel.updateDateTime(new TimeUpdater(hourOfDay, minute));

        repository.updateNote(viewModel.getNoteCopy());
    }

    public static final class TimeUpdater extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Calendar, kotlin.Unit> {
        public final int hourOfDay, minute;


        public TimeUpdater(int hourOfDay, int minute) {
            super(1);
            this.hourOfDay = hourOfDay;
            this.minute = minute;
        }

        @Override
        public kotlin.Unit invoke(Calendar dateTime) {
            Intrinsics.checkNotNullParameter(dateTime, "dateTime");

            // HOUR_OF_DAY takes 0 to 23, so picking 14:05 sets 14 directly and needs no AM/PM
            // field.
            dateTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
            dateTime.set(Calendar.MINUTE, minute);
            return kotlin.Unit.INSTANCE;
        }
    }
}
