/*
 * A one-argument update block that removes a single reminder item from a mutable list in place.
 */
package app.billing;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import app.reminders.ReminderItem;
import kotlin.jvm.internal.Intrinsics;

public final class RemoveFromListAction extends Lambda<Unit> implements Function1<List<ReminderItem>, Unit> {
    public final ReminderItem item;

    public RemoveFromListAction(ReminderItem reminderItem) {
        super(1);
        this.item = reminderItem;
    }

    @Override
    public Unit invoke(List<ReminderItem> list) {
        Intrinsics.checkNotNullParameter(list, "$this$update");
        // Only the first equal entry is removed. An item that is not in the list leaves it
        // unchanged.
        list.remove(this.item);
        return Unit.INSTANCE;
    }
}
