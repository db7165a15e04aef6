/*
 * Puts a note item back into the flat list and into its group tree. All inserts into items use the
 * same index, list.element, so each later insert pushes the earlier one down: with element 5 the
 * item lands at 5, a new period header at 5 moves it to 6, and a new date header then takes 5.
 * Headers and groups are added only when the group was empty before, which a size of 1 after the
 * add shows.
 */
package app.billing;

import java.util.ArrayList;

import app.diary.adapter.ListItem;
import app.timeline.DayGroup;
import app.timeline.PeriodGroup;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import flow.SharedFlowFactoryKt;
import kotlin.Unit;

/** Inserts the note item and, where needed, its period and day into the list. */
public final class InsertItemAction extends Lambda implements Function1 {
    public final kotlin.jvm.internal.Ref.IntRef list;
    public final ListItem.NoteItem item;
    public final PeriodGroup day;
    public final int dayIndex;
    public final DayGroup month;
    public final int monthIndex;
    public final DiaryService viewModel;
    public final int itemIndex;

    @Override
    public Object invoke(Object o) {
        ArrayList<ListItem> items = (ArrayList<ListItem>) o;
        items.add(list.element, item);
        day.notes.add(dayIndex, item);
        if (day.notes.size() == 1) {
            items.add(list.element, day.period);
            month.periods.add(monthIndex, day);
            if (month.periods.size() == 1) {
                items.add(list.element, month.date);
                // The month group goes back into the diary's days at itemIndex only when it had no
                // periods left.
                viewModel.diary.days.add(itemIndex, month);
            }
        }
        // A copy is emitted, so later changes to items do not alter what collectors already
        // received.
        viewModel.getStateHolder().itemsFlow.tryEmit(new ArrayList<>(items));
        return Unit.INSTANCE;
    }

    public InsertItemAction(kotlin.jvm.internal.Ref.IntRef list, ListItem.NoteItem item, PeriodGroup day, int dayIndex, DayGroup month,
                            int monthIndex, DiaryService viewModel, int itemIndex) {
        super(1);
        this.list = list;
        this.item = item;
        this.day = day;
        this.dayIndex = dayIndex;
        this.month = month;
        this.monthIndex = monthIndex;
        this.viewModel = viewModel;
        this.itemIndex = itemIndex;
    }
}
