/*
 * Coroutine body that offers undo after a tag is hidden. As in the dialog coroutine, invoke makes
 * a fresh instance and runs invokeSuspend straight through, since there are no suspension points.
 * The snackbar's action is a TagsClickListener with action 1, which runs and then clears
 * TagsPresenter.pendingRemoval.
 */
package app.tags;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import io.prirerix.feelingsdiary.R;
import io.prirerix.feelingsdiary.screen.tags.TagsFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "io.prirerix.feelingsdiary.screen.tags.TagsFragment$onViewCollect$3", f = "TagsFragment.kt", l = {}, m = "invokeSuspend")
public final class UndoSnackbarCoroutine extends SuspendLambda implements Function2<Unit, Continuation<? super Unit>, Object> {
    public final TagsFragment fragment;

    public UndoSnackbarCoroutine(TagsFragment tagsFragment, Continuation<? super UndoSnackbarCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = tagsFragment;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new UndoSnackbarCoroutine(this.fragment, (Continuation) continuation);
    }

    @Override
    public Object invoke(Unit unit, Continuation<? super Unit> continuation) {
        UndoSnackbarCoroutine undoSnackbarCoroutine = new UndoSnackbarCoroutine(this.fragment, (Continuation) continuation);
        Unit unit2 = Unit.INSTANCE;
        undoSnackbarCoroutine.invokeSuspend(unit2);
        return unit2;
    }

    // Shows a "removed" snackbar whose action undoes the removal.
    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // requireView throws if the fragment has no view at this moment.
        View view = this.fragment.requireView();
        // Duration 0 is Snackbar.LENGTH_LONG.
        Snackbar snackbar = Snackbar.make(view, view.getResources().getText(R.string.removed), 0);
        // pendingRemoval holds only the latest hide, so an older snackbar's undo acts on the most
        // recent removal.
        snackbar.setAction(R.string.undo, new TagsClickListener(this.fragment, 1));
        snackbar.show();
        return Unit.INSTANCE;
    }
}
