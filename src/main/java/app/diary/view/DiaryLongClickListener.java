/*
 * One long-click listener whose behaviour depends on which constructor built it. Mode 0 toggles
 * the action panel of a DiaryItemViewHolder, mode 1 switches a DiaryEmotionView into its delete
 * state, and mode 2 delegates to DiaryNoteView.onNoteLongClick. The returned flag tells the
 * framework whether the long click was consumed.
 */
package app.diary.view;

import android.view.View;

import io.prirerix.feelingsdiary.R;
import io.prirerix.feelingsdiary.view.DiaryEmotionView;
import io.prirerix.feelingsdiary.view.DiaryNoteView;

import androidx.core.content.ContextCompat;
import app.moods.RippleColorUtils;
import app.view.coroutine.ExpandRunnable;

public final class DiaryLongClickListener implements View.OnLongClickListener {
    /**
     * 0 for a DiaryItemViewHolder, 1 for a DiaryEmotionView, 2 for a DiaryNoteView; target holds
     * the matching object and is cast back in onLongClick.
     */
    public final int mode;
    public final Object target;

    public DiaryLongClickListener(DiaryItemViewHolder adapter) {
        this.mode = 0;
        this.target = adapter;
    }

    public DiaryLongClickListener(DiaryEmotionView v) {
        this.mode = 1;
        this.target = v;
    }

    public DiaryLongClickListener(DiaryNoteView v) {
        this.mode = 2;
        this.target = v;
    }

    @Override
    public final boolean onLongClick(View v) {
        boolean consume;

        switch (this.mode) {
            case 0:
                DiaryItemViewHolder adapter = (DiaryItemViewHolder) this.target;
                adapter.getActions().togglePanel();
                consume = true;
                break;
            case 1:
                DiaryEmotionView emotionView = (DiaryEmotionView) this.target;
                int it = DiaryEmotionView.ZERO;
                // Already showing the delete state: let the click through.
                if (emotionView.trashIcon.getVisibility() == View.VISIBLE) {
                    consume = false;
                } else {
                    // Any earlier worker is interrupted before the view is switched. A new
                    // ExpandRunnable worker is then stored on the view and started.
                    Thread thread = emotionView.worker;
                    if (thread != null) thread.interrupt();
                    // Delete look: the trash icon is shown and the ripple uses the remove color.
                    // The label becomes the delete string in white, and the strength, person,
                    // place and note indicators are hidden.
                    emotionView.trashIcon.setVisibility(View.VISIBLE);
                    int color = ContextCompat.getColor(emotionView.getContext(), R.color.remove);
                    RippleColorUtils.INSTANCE.applyRippleColor(emotionView.self, color);
                    color = ContextCompat.getColor(emotionView.getContext(), R.color.white);
                    emotionView.emotionText.setText(R.string.delete);
                    emotionView.emotionText.setTextColor(color);
                    emotionView.strengthText.setVisibility(View.GONE);
                    emotionView.personIcon.setVisibility(View.GONE);
                    emotionView.placeIcon.setVisibility(View.GONE);
                    emotionView.noteIcon.setVisibility(View.GONE);
                    thread = new Thread(new ExpandRunnable(emotionView, 0));
                    emotionView.worker = thread;
                    thread.start();
                    consume = true;
                }
                break;
            default:
                DiaryNoteView target = (DiaryNoteView) this.target;
                consume = DiaryNoteView.onNoteLongClick(target, v);
        }

        return consume;
    }
}
