package app.view.coroutine;

import android.view.View;

import app.diary.model.Emotion;

import io.prirerix.feelingsdiary.view.DiaryEmotionView;

/**
 * A tap on an emotion card. While the card shows its delete look (the trash icon), the tap confirms
 * the removal (onEmotionClick); otherwise it opens the emotion (onEmotionLongClick). The listener
 * names are swapped against what they do, as in DiaryNoteView's note card.
 */
public final class ClickListener implements View.OnClickListener {
    public final DiaryEmotionView view;
    public final DiaryEmotionView.OnEmotionListener listener;

    public ClickListener(DiaryEmotionView view, DiaryEmotionView.OnEmotionListener listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {
        Emotion item = view.currentItem;
        if (view.trashIcon.getVisibility() == View.VISIBLE) {
            listener.onEmotionClick(item);
        } else {
            listener.onEmotionLongClick(item);
        }
    }
}
