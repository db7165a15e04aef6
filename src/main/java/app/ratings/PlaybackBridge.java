/*
 * Adapts note list callbacks to two collaborators: opening a note sends its id to the router's
 * editor navigation, and removing a note is null-checked and then passed to the diary service with
 * the flag set to true.
 */
package app.ratings;

import app.billing.DiaryService;
import app.catalog2.MainRouter;
import app.diary.adapter.ItemListener;
import app.diary.model.Note;
import kotlin.jvm.internal.Intrinsics;

public final class PlaybackBridge implements ItemListener {

    public final MainRouter playback;
    public final DiaryService itemController;

    public PlaybackBridge(MainRouter mainRouter, DiaryService itemController) {
        this.playback = mainRouter;
        this.itemController = itemController;
    }

    @Override
    public void onNoteOpened(long id) {
        this.playback.navigateToEditor(id);
    }

    @Override
    public void onNoteRemoved(Note item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Removes the note (notifying, as removeNote does by default).
        this.itemController.removeNote(item, true);
    }
}
