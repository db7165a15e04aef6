/*
 * Holds one reminder row. It looks up the row's three required child views by id, wraps them in a
 * binding that the adapter fills, and passes the button view's edit and remove events for the item
 * bound at that moment to the listener.
 */
package reminder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import io.prirerix.feelingsdiary.R;
import io.prirerix.feelingsdiary.view.EditRemoveApplyView;
import io.prirerix.feelingsdiary.view.WeekDaysView;

import binding.CategoryItemBinding;

import app.reminders.ReminderItem;

public final class ReminderViewHolder extends RecyclerView.ViewHolder implements EditRemoveApplyView.ActionListener {
    public final CategoryItemBinding binding;
    public final ItemListener listener;
    public ReminderItem item;

    public interface ItemListener {
        void onEdit(ReminderItem item);
        void onRemove(ReminderItem item);
    }

    public ReminderViewHolder(@NonNull View itemView, @NonNull ItemListener listener) {
        super(itemView);
        this.listener = listener;
        // id always names the view being looked up, so if the time view is missing the message
        // names reminder_tv_time.
        int id = R.id.reminder_buttons;
        final EditRemoveApplyView buttons = (EditRemoveApplyView) ViewBindings.findChildViewById(itemView, R.id.reminder_buttons);
        if (buttons != null) {
            id = R.id.reminder_tv_time;
            final MaterialTextView time = (MaterialTextView) ViewBindings.findChildViewById(itemView, R.id.reminder_tv_time);
            if (time != null) {
                id = R.id.reminder_wdv;
                final WeekDaysView days = (WeekDaysView) ViewBindings.findChildViewById(itemView, R.id.reminder_wdv);
                if (days != null) {
                    // The adapter reads these views through the binding's firstView, secondView
                    // and button fields.
                    binding = new CategoryItemBinding((LinearLayout) itemView, buttons, time, days);
                    return;
                }
            }
        }
        final String resourceName = itemView.getResources().getResourceName(id);
        // The constructor never returns without a complete binding, so binding is non-null in
        // every live holder.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Done taps do nothing here.
     */
    @Override
    public void onDoneClicked() { }

    @Override
    public boolean canEdit() {
        listener.onEdit(item);
        return false;
    }

    @Override
    public void onRemoveConfirmed() {
        // item is set in onBindViewHolder, so it is null only if this is called before the first
        // bind.
        listener.onRemove(item);
    }
}
