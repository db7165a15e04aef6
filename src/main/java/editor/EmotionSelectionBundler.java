package editor;

import android.os.Bundle;

import app.diary.model.Emotion;
import d7.Function1;
import app.collections.Lambda;
import k3.Intrinsics;
import t6.Unit;

/**
 * Writes the chosen emotion's id into the given bundle under SELECTED_EMOTION_ID. A null emotion
 * fails the check before anything is written.
 */
public final class EmotionSelectionBundler extends Lambda implements Function1 {
    public final Bundle bundle;

    public EmotionSelectionBundler(Bundle bundle) {
        super(1);
        this.bundle = bundle;
    }

    @Override // d7.Function1
    public Object invoke(Object obj) {
        Emotion emo = (Emotion) obj;
        Intrinsics.checkNotNullParameter(emo, "emotion");
        this.bundle.putLong("SELECTED_EMOTION_ID", emo.id);
        return Unit.INSTANCE;
    }
}
