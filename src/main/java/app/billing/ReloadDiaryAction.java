/*
 * Rebuilds the flat list shown for the diary from its groups, in nesting order: each day's date,
 * then for each period its header followed by its notes. The captured diary is used when present;
 * the loaded diary passed in is used only when none was captured. The result also becomes the
 * service's current diary.
 */
package app.billing;

import java.util.ArrayList;

import app.diary.adapter.ListItem;
import app.timeline.DayGroup;
import app.timeline.DayList;
import app.timeline.PeriodGroup;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import flow.SharedFlowFactoryKt;
import kotlin.Unit;

public final class ReloadDiaryAction extends Lambda implements Function1 {
    public final DayList diary;
    public final DiaryService viewModel;

    @Override
    public Object invoke(Object o) {
        DayList loaded = (DayList) o;
        DayList diary = this.diary != null ? this.diary : loaded;
        viewModel.diary = diary;
        ArrayList<ListItem> items = new ArrayList<>();
        for (DayGroup day : diary.days) {
            items.add(day.date);
            for (PeriodGroup period : day.periods) {
                items.add(period.period);
                items.addAll(period.notes);
            }
        }
        // Clearing, refilling and emitting happen under the listItems monitor, so code that locks
        // on it does not see the list half-filled.
        synchronized (viewModel.listItems) {
            ArrayList<ListItem> listItems = viewModel.listItems;
            listItems.clear();
            listItems.addAll(items);
            viewModel.getStateHolder().itemsFlow.tryEmit(items);
        }
        return Unit.INSTANCE;
    }

    public ReloadDiaryAction(DayList diary, DiaryService viewModel) {
        super(1);
        this.diary = diary;
        this.viewModel = viewModel;
    }
}
