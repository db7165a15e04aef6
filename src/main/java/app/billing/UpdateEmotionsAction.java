package app.billing;

import java.util.ArrayList;

import app.diary.adapter.ListItem;
import app.diary.model.Emotion;
import app.diary.model.Note;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/**
 * Replaces the emotions of the note whose id equals emotionId. It searches the service's flat
 * listItems for the first note item with that id and ignores its own argument. When one is found,
 * it sets the given list as the note's emotions, saves them and updates the note; with no match
 * nothing happens.
 */
public final class UpdateEmotionsAction extends Lambda implements Function1 {
    public final DiaryService viewModel;
    public final ArrayList<Emotion> emotions;
    public final long emotionId;

    @Override
    public Object invoke(Object o) {
        int removeIndex = -1;
        int i = 0;
        for (ListItem listItem : viewModel.listItems) {
            if (listItem instanceof ListItem.NoteItem && ((ListItem.NoteItem) listItem).note.id == emotionId) {
                removeIndex = i;
                break;
            }
            i++;
        }
        if (removeIndex != -1) {
            ListItem.NoteItem noteItem = null;
            // The second pass fetches the item itself; both passes stop at the first match, so
            // with duplicate ids only the first is changed.
            for (ListItem listItem : viewModel.listItems) {
                if (listItem instanceof ListItem.NoteItem && ((ListItem.NoteItem) listItem).note.id == emotionId) {
                    noteItem = (ListItem.NoteItem) listItem;
                    break;
                }
            }
            if (noteItem != null) {
                Note note = noteItem.note;
                note.emotions = emotions;
                viewModel.saveEmotions(note);
                viewModel.updateNote(note);
            }
        }
        return Unit.INSTANCE;
    }

    public UpdateEmotionsAction(DiaryService viewModel, ArrayList<Emotion> emotions, long emotionId) {
        super(1);
        this.viewModel = viewModel;
        this.emotions = emotions;
        this.emotionId = emotionId;
    }
}
