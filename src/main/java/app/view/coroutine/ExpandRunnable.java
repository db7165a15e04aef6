package app.view.coroutine;

import android.view.View;

import app.diary.model.Emotion;

import io.prirerix.feelingsdiary.view.DiaryEmotionView;
import io.prirerix.feelingsdiary.view.DiaryNoteView;

/**
 * Ends the delete look that a long press puts on a diary card. Mode 0 runs on its own thread: it
 * waits two seconds and then posts mode 1 to the card; an interrupt (the next long press) drops the
 * reset. Mode 1 restores the card: a note clears its overlay, an emotion is bound again.
 */
public final class ExpandRunnable implements Runnable {
    public final int mode;
    public final View target;

    public ExpandRunnable(DiaryNoteView target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    public ExpandRunnable(DiaryEmotionView target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                try {
                    Thread.sleep(2000L);
                    if (target instanceof DiaryNoteView) {
                        target.post(new ExpandRunnable((DiaryNoteView) target, 1));
                    } else {
                        target.post(new ExpandRunnable((DiaryEmotionView) target, 1));
                    }
                } catch (InterruptedException e) {
                    // Ignored
                }
                break;
            }
            default: {
                if (target instanceof DiaryNoteView) {
                    ((DiaryNoteView) target).clearOverlay();
                } else {
                    DiaryEmotionView view = (DiaryEmotionView) target;
                    Emotion item = view.currentItem;
                    view.bindItem(item);
                }
            }
        }
    }
}
