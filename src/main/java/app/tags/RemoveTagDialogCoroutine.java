/*
 * Coroutine body that asks the user how to remove the tag chosen for removal. invoke builds a
 * fresh instance and runs invokeSuspend directly; the body has no suspension points, so it
 * finishes within that call. The dialog is stored in the fragment's toolbarDelegate field, which
 * lets the next run see whether one is already showing. Its buttons pass the answer to
 * TagsPresenter.removeSelectedItem through TagsDialogClickListener.
 */
package app.tags;

import android.app.Dialog;

import androidx.appcompat.app.AlertDialog;

import io.prirerix.feelingsdiary.R;
import io.prirerix.feelingsdiary.screen.tags.TagsFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "io.prirerix.feelingsdiary.screen.tags.TagsFragment$onViewCollect$2", f = "TagsFragment.kt", l = {}, m = "invokeSuspend")
public final class RemoveTagDialogCoroutine extends SuspendLambda implements Function2<Unit, Continuation<? super Unit>, Object> {
    public final TagsFragment fragment;

    public RemoveTagDialogCoroutine(TagsFragment tagsFragment, Continuation<? super RemoveTagDialogCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = tagsFragment;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new RemoveTagDialogCoroutine(this.fragment, (Continuation) continuation);
    }

    @Override
    public Object invoke(Unit unit, Continuation<? super Unit> continuation) {
        // Each run gets its own instance bound to the same fragment.
        RemoveTagDialogCoroutine removeTagDialogCoroutine = new RemoveTagDialogCoroutine(this.fragment, (Continuation) continuation);
        Unit unit2 = Unit.INSTANCE;
        removeTagDialogCoroutine.invokeSuspend(unit2);
        return unit2;
    }

    // Shows the remove-tag dialog unless it is already on screen.
    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure result.
        ResultKt.throwOnFailure(obj);
        Dialog dialog = this.fragment.toolbarDelegate;
        boolean z = false;
        // A null field means no dialog has been created yet; a dismissed dialog is replaced by a
        // new one.
        if (dialog != null && dialog.isShowing()) {
            z = true;
        }
        if (!z) {
            TagsFragment tagsFragment = this.fragment;
            AlertDialog.Builder builder = new AlertDialog.Builder(tagsFragment.requireContext());
            builder.setMessage(R.string.remove_tag_from_notes);
            // Cancel has no listener, so it only closes the dialog and leaves itemToRemove set.
            builder.setNeutralButton(R.string.cancel, null);
            // Action 0 calls removeSelectedItem(false): the tag is hidden and the removal can be
            // undone.
            TagsDialogClickListener noListener = new TagsDialogClickListener(this.fragment, 0);
            builder.setNegativeButton(R.string.no, noListener);
            // Action 1 calls removeSelectedItem(true): the tag is deleted for good.
            builder.setPositiveButton(R.string.yes, new TagsDialogClickListener(this.fragment, 1));
            tagsFragment.toolbarDelegate = builder.create();
            Dialog dialog2 = this.fragment.toolbarDelegate;
            if (dialog2 != null) {
                dialog2.show();
            }
        }
        return Unit.INSTANCE;
    }
}
