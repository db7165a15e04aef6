/*
 * Shows a list of reminders as RecyclerView rows. Each row is inflated once per holder, then on
 * every bind it gets the reminder at its position, its time written as zero-padded text that
 * follows the device's 12- or 24-hour setting, its week days, and the holder itself as the target
 * for the row's buttons. The listener given at construction is passed to each holder, which
 * reports edits and removals back through it.
 */
package reminder;

import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import io.prirerix.feelingsdiary.R;
import io.prirerix.feelingsdiary.view.EditRemoveApplyView;
import io.prirerix.feelingsdiary.view.WeekDaysView;

import java.util.ArrayList;

import app.reminders.ReminderItem;

public final class ReminderAdapter extends RecyclerView.Adapter {
    /**
     * Starts empty, and getItemCount and onBindViewHolder read it directly, so whoever changes it
     * must also notify the adapter or the rows fall out of step.
     */
    public final ArrayList<ReminderItem>           items;
    public final ReminderViewHolder.ItemListener   listener;

    public ReminderAdapter(@NonNull ReminderViewHolder.ItemListener listener) {
        items = new ArrayList<>();
        this.listener = listener;
    }

    @NonNull
    @Override
    public ReminderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reminder, parent, false);
        return new ReminderViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder makes only ReminderViewHolder instances.
        final ReminderViewHolder reminderHolder = (ReminderViewHolder) holder;
        final ReminderItem reminder             = items.get(position);
        // Holders are recycled, so the item is set again on each bind, and the buttons report the
        // reminder that is shown now.
        reminderHolder.item   = reminder;

        final boolean is24HourTime = DateFormat.is24HourFormat(holder.itemView.getContext());
        // In 12-hour mode hours above 12 are shifted and 0 becomes 12. 13 shows as 1, 12 stays 12,
        // and 0 shows as 12, so 00:30 reads as "12:30 AM".
        final int hour = is24HourTime ? reminder.hour : reminder.hour > 12 ? reminder.hour - 12 : reminder.hour == 0 ? 12 : reminder.hour;
        final StringBuilder builder = new StringBuilder();
        // Pads to two digits, so hour 9 and minute 5 give "09:05", and hour 15 in 12-hour mode
        // gives "03:05 PM".
        if (hour < 10) builder.append('0');
        builder.append(hour).append(':');
        if (reminder.minute < 10) builder.append('0');
        builder.append(reminder.minute);
        if (!is24HourTime) {
            // The suffix uses the raw hour, so 12 gives PM and 0 gives AM.
            builder.append(reminder.hour < 12 ? " AM" : " PM");
        }
        ((MaterialTextView) reminderHolder.binding.firstView).setText(builder.toString());

        ((WeekDaysView) reminderHolder.binding.secondView).setDays(reminder.days);
        ((EditRemoveApplyView) reminderHolder.binding.button).setActionListener(reminderHolder);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
