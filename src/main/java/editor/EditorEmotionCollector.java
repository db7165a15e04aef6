/*
 * Coroutine body that takes an emitted Emotion and binds it into the editor fragment's adapter. A
 * null emission is ignored. A non-null one needs the adapter to be set already, or an
 * uninitialized-property exception is raised. invoke creates a fresh instance for each value and
 * stores it in L$0 before running it.
 */
package editor;

import app.diary.model.Emotion;
import app.listener.EmotionEditorAdapter;
import kotlin.jvm.functions.Function2;
import io.prirerix.feelingsdiary.screen.editor.EditorFragment;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "io.prirerix.feelingsdiary.screen.editor.EditorFragment$onViewCollect$7", f = "EditorFragment.kt", l = {}, m = "invokeSuspend")
public final class EditorEmotionCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final EditorFragment fragment;

    public EditorEmotionCollector(EditorFragment editorFragment, Continuation<? super EditorEmotionCollector> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = editorFragment;
    }

    @Override // SuspendLambda
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        EditorEmotionCollector editorEmotionCollector = new EditorEmotionCollector(this.fragment, (Continuation) continuation);
        editorEmotionCollector.L$0 = obj;
        return (Continuation<Unit>) (Continuation) editorEmotionCollector;
    }

    @Override // Function2
    public Object invoke(Object obj, Object obj2) {
        Emotion emotion = (Emotion) obj;
        Continuation continuation = (Continuation) obj2;
        EditorEmotionCollector editorEmotionCollector = new EditorEmotionCollector(this.fragment, continuation);
        editorEmotionCollector.L$0 = emotion;
        // Returns the result of invokeSuspend directly rather than discarding it. On every path
        // shown that result is Unit.
        return editorEmotionCollector.invokeSuspend(Unit.INSTANCE);
    }

    @Override // SuspendLambda
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        Emotion emotion = (Emotion) this.L$0;
        // The null test comes before the adapter lookup, so null emissions are accepted even
        // before the adapter exists.
        if (emotion == null) {
            return Unit.INSTANCE;
        }
        EmotionEditorAdapter emotionPresenter = this.fragment.adapter;
        if (emotionPresenter != null) {
            emotionPresenter.bindItem(emotion);
            return Unit.INSTANCE;
        }
        // The exception message uses the name emotionDelegate, not the field name adapter.
        Intrinsics.throwUninitializedPropertyAccessException("emotionDelegate");
        throw null;
    }
}
