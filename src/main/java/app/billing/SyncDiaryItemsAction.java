/*
 * Walks the captured diary and ignores its argument. For each note item in every period of every
 * day, it has the service save the note's emotions and binds emotion-only items to their note
 * again.
 */
package app.billing;

import app.diary.adapter.ListItem;
import app.timeline.DayGroup;
import app.timeline.DayList;
import app.timeline.PeriodGroup;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/** Saves the emotions of every note in the diary and rebinds emotion-only notes. */
public final class SyncDiaryItemsAction extends Lambda implements Function1 {
    public final DayList diary;
    public final DiaryService viewModel;

    @Override
    public Object invoke(Object o) {
        for (DayGroup day : diary.days) {
            for (PeriodGroup period : day.periods) {
                for (ListItem.NoteItem item : period.notes) {
                    viewModel.saveEmotions(item.note);
                    // Only emotion-only items are rebound; other items keep their current binding.
                    if (item.note.isEmotionOnly()) {
                        item.bind(item.note);
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }

    public SyncDiaryItemsAction(DayList diary, DiaryService viewModel) {
        super(1);
        this.diary = diary;
        this.viewModel = viewModel;
    }
}
