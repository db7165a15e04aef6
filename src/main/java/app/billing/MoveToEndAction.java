/*
 * A one-argument update block for a list of reminder items that edits the list in place, dropping
 * oldItem and leaving newItem as the last entry.
 */
package app.billing;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import app.reminders.ReminderItem;
import kotlin.jvm.internal.Intrinsics;

public final class MoveToEndAction extends Lambda<Unit> implements Function1<List<ReminderItem>, Unit> {
    public final ReminderItem oldItem;
    public final ReminderItem newItem;

    public MoveToEndAction(ReminderItem oldItem, ReminderItem newItem) {
        super(1);
        this.oldItem = oldItem;
        this.newItem = newItem;
    }

    @Override
    public Unit invoke(List<ReminderItem> list) {
        Intrinsics.checkNotNullParameter(list, "$this$update");
        list.remove(this.oldItem);
        // Removing newItem before adding it keeps it from appearing twice if it was already
        // present. List.remove drops only the first equal entry.
        list.remove(this.newItem);
        list.add(this.newItem);
        return Unit.INSTANCE;
    }
}
