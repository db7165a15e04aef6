/*
 * Single-argument function that writes an Emotion's id into a Bundle held since construction,
 * under SELECTED_EMOTION_ID. The same bundle is mutated on every call, so a later call overwrites
 * the earlier id.
 */
package editor;

import android.os.Bundle;

import app.diary.model.Emotion;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class EmotionSelectionBundler extends Lambda implements Function1 {
    public final Bundle bundle;

    public EmotionSelectionBundler(Bundle bundle) {
        super(1);
        this.bundle = bundle;
    }

    @Override // Function1
    public Object invoke(Object obj) {
        Emotion emo = (Emotion) obj;
        // A null emotion throws here, before the bundle is modified.
        Intrinsics.checkNotNullParameter(emo, "emotion");
        this.bundle.putLong("SELECTED_EMOTION_ID", emo.id);
        return Unit.INSTANCE;
    }
}
