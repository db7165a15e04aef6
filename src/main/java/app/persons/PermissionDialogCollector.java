/*
 * Shows a new dialog explaining the contacts permission for each value it is handed. The value
 * itself is never read; only its arrival matters, as with the Unit that
 * PersonPresenter.pickContact emits when the permission is missing. A fresh instance per value
 * runs the body without suspending.
 */
package app.persons;

import androidx.appcompat.app.AlertDialog;

import app.tags.TagsDialogClickListener;

import io.prirerix.feelingsdiary.R;

import io.prirerix.feelingsdiary.screen.person.PersonFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Explains why the contacts are read; Yes asks for the contacts permission.
 */
public final class PermissionDialogCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PersonFragment fragment;

    /**
     * Stored by invoke and create, but invokeSuspend does not read it.
     */
    public Object value;

    public PermissionDialogCollector(PersonFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object value, Object continuation) {
        PermissionDialogCollector collector = new PermissionDialogCollector(this.fragment, (Continuation) continuation);
        collector.value = value;
        return collector.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        PermissionDialogCollector collector = new PermissionDialogCollector(this.fragment, continuation);
        collector.value = value;
        return (Continuation<Unit>) (Continuation) collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // requireContext throws IllegalStateException when the fragment has no context, so this
        // must run while the fragment is attached. Cancel has no listener and only closes the
        // dialog. Each value builds and shows another dialog, even while an earlier one is open.
        new AlertDialog.Builder(fragment.requireContext())
                .setMessage(R.string.contacts_permission_message)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.yes, new TagsDialogClickListener(fragment))
                .show();
        return Unit.INSTANCE;
    }
}
