/*
 * Coroutine body that passes each emitted list to the editor fragment's peopleController through
 * setPeople. A fresh instance is built for each value, and the controller must be set before the
 * first emission arrives.
 */
package editor;

import app.listener.PeopleChipController;
import kotlin.jvm.functions.Function2;
import io.prirerix.feelingsdiary.screen.editor.EditorFragment;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.List;

@DebugMetadata(c = "io.prirerix.feelingsdiary.screen.editor.EditorFragment$onViewCollect$3", f = "EditorFragment.kt", l = {}, m = "invokeSuspend")
public final class EditorPeopleCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final EditorFragment fragment;

    public EditorPeopleCollector(EditorFragment editorFragment, Continuation<? super EditorPeopleCollector> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = editorFragment;
    }

    @Override // SuspendLambda
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        EditorPeopleCollector editorPeopleCollector = new EditorPeopleCollector(this.fragment, (Continuation) continuation);
        editorPeopleCollector.L$0 = obj;
        return (Continuation<Unit>) (Continuation) editorPeopleCollector;
    }

    @Override // Function2
    public Object invoke(Object obj, Object obj2) {
        // The value is cast to a raw List. Its element type is not checked at this point.
        List list = (List) obj;
        Continuation continuation = (Continuation) obj2;
        EditorPeopleCollector editorPeopleCollector = new EditorPeopleCollector(this.fragment, continuation);
        editorPeopleCollector.L$0 = list;
        Unit unit = Unit.INSTANCE;
        // The result of invokeSuspend is discarded, so invoke always returns Unit.
        editorPeopleCollector.invokeSuspend(unit);
        return unit;
    }

    @Override // SuspendLambda
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The list is not null-checked here and reaches setPeople as it was emitted.
        List list = (List) this.L$0;
        PeopleChipController access = this.fragment.peopleController;
        // A missing controller raises an uninitialized-property exception named peopleDelegate
        // instead of a plain null-pointer failure.
        if (access == null) {
            Intrinsics.throwUninitializedPropertyAccessException("peopleDelegate");
            throw null;
        } else {
            access.setPeople(list);
            return Unit.INSTANCE;
        }
    }
}
