/*
 * Shows and edits a reminder's week days as seven toggles labelled with the locale's short weekday
 * names. Position i in dayViews stands for CALENDAR_DAYS[i], with Monday first. setDays and get
 * read and write the days in that same order. A click flips a toggle and dims it while it is
 * unchecked.
 */
package io.prirerix.feelingsdiary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.text.DateFormatSymbols;
import java.util.Calendar;

import app.reminders.ReminderItem;

/**
 * A row of seven day toggles, Monday to Sunday, showing and editing a reminder's week days.
 */
public final class WeekDaysView extends LinearLayout {

    /**
     * getShortWeekdays is indexed by these Calendar constants, not by position. This table maps
     * each row position to that index, so position 6 looks up Calendar.SUNDAY.
     */
    private static final int[] CALENDAR_DAYS = {
            Calendar.MONDAY, Calendar.TUESDAY, Calendar.WEDNESDAY, Calendar.THURSDAY,
            Calendar.FRIDAY, Calendar.SATURDAY, Calendar.SUNDAY
    };

    private final CheckedTextView[] dayViews = new CheckedTextView[7];

    public WeekDaysView(@NonNull Context context) {
        this(context, null);
    }

    public WeekDaysView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        final String[] names = new DateFormatSymbols().getShortWeekdays();
        for (int i = 0; i < 7; i++) {
            final CheckedTextView day = new CheckedTextView(context);
            day.setText(names[CALENDAR_DAYS[i]]);
            day.setGravity(Gravity.CENTER);
            day.setOnClickListener(v -> {
                final CheckedTextView clicked = (CheckedTextView) v;
                // Checked state and alpha change together, at full opacity when on and 0.4 when
                // off. setDays keeps the same pairing.
                clicked.setChecked(!clicked.isChecked());
                clicked.setAlpha(clicked.isChecked() ? 1f : 0.4f);
            });
            // A width of 0 with weight 1 gives each of the seven days an equal share of the row.
            addView(day, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            dayViews[i] = day;
        }
    }

    public void setDays(@NonNull ReminderItem.WeekDays days) {
        final boolean[] on = {
                days.getMonday(), days.getTuesday(), days.getWednesday(), days.getThursday(),
                days.getFriday(), days.getSaturday(), days.getSunday()
        };
        for (int i = 0; i < 7; i++) {
            dayViews[i].setChecked(on[i]);
            // setChecked alone would not dim an unchecked day, so the alpha is set here too.
            dayViews[i].setAlpha(on[i] ? 1f : 0.4f);
        }
    }

    @NonNull
    public ReminderItem.WeekDays get() {
        // The checked states are passed in row position order, Monday first, the same order
        // setDays reads them in.
        return new ReminderItem.WeekDays(
                dayViews[0].isChecked(), dayViews[1].isChecked(), dayViews[2].isChecked(),
                dayViews[3].isChecked(), dayViews[4].isChecked(), dayViews[5].isChecked(),
                dayViews[6].isChecked());
    }
}
