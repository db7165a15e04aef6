/*
 * Writes a note that was taken out of the diary back into storage and into the shown list. invoke
 * inserts the note with its emotions through the diary DAO, hands the list work to an
 * InsertItemAction built from the captured groups and positions, and then calls refreshToday on
 * the service. The positions must describe where the item stood before, because InsertItemAction
 * inserts at them unchanged.
 */
package app.billing;

import app.diary.adapter.ListItem;
import app.diary.db.EmotionGroupDao;
import app.diary.model.Note;
import app.timeline.DayGroup;
import app.timeline.PeriodGroup;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/** Stores the note with its emotions, puts its item back into the list and refreshes today. */
public final class DeleteNoteAction extends Lambda implements Function0 {
    public final DiaryService viewModel;
    public final Note note;
    public final kotlin.jvm.internal.Ref.IntRef list;
    public final ListItem.NoteItem item;
    public final PeriodGroup day;
    public final int dayIndex;
    public final DayGroup month;
    public final int monthIndex;
    public final int itemIndex;

    @Override
    public Object invoke() {
        viewModel.pendingRefresh = null;
        Note item = note;
        EmotionGroupDao lock = viewModel.database.database.getDiaryDao();
        // The insert holds the DAO object's monitor, so it does not interleave with other code
        // that synchronizes on the same DAO.
        synchronized (lock) {
            EmotionGroupDao dao = viewModel.database.database.getDiaryDao();
            dao.insertGroupWithEmotions(item);
        }
        // list is a shared IntRef, so the index used is whatever its element holds when withItems
        // runs the action.
        viewModel.withItems(new InsertItemAction(list, this.item, day, dayIndex, month, monthIndex, viewModel, itemIndex));
        viewModel.refreshToday();
        return Unit.INSTANCE;
    }

    public DeleteNoteAction(DiaryService viewModel, Note note, kotlin.jvm.internal.Ref.IntRef list, ListItem.NoteItem item, PeriodGroup day,
                            int dayIndex, DayGroup month, int monthIndex, int itemIndex) {
        super(0);
        this.viewModel = viewModel;
        this.note = note;
        this.list = list;
        this.item = item;
        this.day = day;
        this.dayIndex = dayIndex;
        this.month = month;
        this.monthIndex = monthIndex;
        this.itemIndex = itemIndex;
    }
}
