/*
 * Coroutine body that takes an emitted AdapterListener and attaches the editor fragment's adapter
 * to it. A null listener does nothing. The adapter must exist only when a non-null listener
 * arrives, or an uninitialized-property exception is raised.
 */
package editor;

import app.listener.EmotionEditorAdapter;
import app.ui2.AdapterListener;
import kotlin.jvm.functions.Function2;
import io.prirerix.feelingsdiary.screen.editor.EditorFragment;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "io.prirerix.feelingsdiary.screen.editor.EditorFragment$onViewCollect$8", f = "EditorFragment.kt", l = {}, m = "invokeSuspend")
public final class EditorSelectedEmotionCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final EditorFragment fragment;

    public EditorSelectedEmotionCollector(EditorFragment editorFragment, Continuation<? super EditorSelectedEmotionCollector> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = editorFragment;
    }

    @Override // SuspendLambda
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        EditorSelectedEmotionCollector editorSelectedEmotionCollector = new EditorSelectedEmotionCollector(this.fragment, (Continuation) continuation);
        editorSelectedEmotionCollector.L$0 = obj;
        return (Continuation<Unit>) (Continuation) editorSelectedEmotionCollector;
    }

    @Override // Function2
    public Object invoke(Object obj, Object obj2) {
        // The value is cast to AdapterListener, so an emission of any other type fails here with
        // ClassCastException.
        AdapterListener adapterListener = (AdapterListener) obj;
        Continuation continuation = (Continuation) obj2;
        EditorSelectedEmotionCollector editorSelectedEmotionCollector = new EditorSelectedEmotionCollector(this.fragment, continuation);
        editorSelectedEmotionCollector.L$0 = adapterListener;
        Unit unit = Unit.INSTANCE;
        editorSelectedEmotionCollector.invokeSuspend(unit);
        // The result of invokeSuspend is discarded, so invoke always returns Unit.
        return unit;
    }

    @Override // SuspendLambda
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        AdapterListener listenerPresenter = (AdapterListener) this.L$0;
        // Testing the listener first means null emissions are accepted even before the adapter has
        // been created.
        if (listenerPresenter != null) {
            EmotionEditorAdapter emotionPresenter = this.fragment.adapter;
            if (emotionPresenter != null) {
                // The same fragment adapter is handed to each listener that arrives. Each emission
                // attaches it again.
                listenerPresenter.attachAdapter(emotionPresenter);
            } else {
                // The message names emotionDelegate, matching the sibling emotion collector, not
                // the field name adapter.
                Intrinsics.throwUninitializedPropertyAccessException("emotionDelegate");
                throw null;
            }
        }
        return Unit.INSTANCE;
    }
}
