package app.settings;

import java.util.Collections;
import java.util.List;

import app.reminders.ReminderItem;
import flow.SharedFlowFactoryKt;
import kotlinx.coroutines.flow.MutableSharedFlow;

/**
 * The reminders of the app, in the order ReminderService keeps them; the reminders screen follows
 * them through remindersFlow, which replays the latest list.
 */
public final class ReminderStore {
    public final MutableSharedFlow<List<ReminderItem>> remindersFlow = SharedFlowFactoryKt.createSharedFlow(false);

    /** The reminders last set, or an empty list before the first. */
    public List<ReminderItem> getReminders() {
        List<List<ReminderItem>> published = remindersFlow.getReplayCache();
        return published.isEmpty() ? Collections.emptyList() : published.get(published.size() - 1);
    }

    public void setReminders(List<ReminderItem> reminders) {
        remindersFlow.tryEmit(reminders);
    }
}
