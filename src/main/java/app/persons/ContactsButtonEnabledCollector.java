/*
 * Mirrors each Boolean it is handed onto the enabled state of the from-contacts button. Like the
 * person screen's other collectors, invoke builds a new instance for the value and runs
 * invokeSuspend straight away with Unit, so no state outlives one value.
 */
package app.persons;


import io.prirerix.feelingsdiary.screen.person.PersonFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Enables "from contacts" only when a contacts app can pick a contact.
 */
public final class ContactsButtonEnabledCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PersonFragment fragment;

    public Object value;

    public ContactsButtonEnabledCollector(PersonFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object value, Object continuation) {
        ContactsButtonEnabledCollector collector = new ContactsButtonEnabledCollector(this.fragment, (Continuation) continuation);
        collector.value = value;
        return collector.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        ContactsButtonEnabledCollector collector = new ContactsButtonEnabledCollector(this.fragment, continuation);
        collector.value = value;
        return (Continuation<Unit>) (Continuation) collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failure carried in the result; the Unit that invoke passes is never one.
        ResultKt.throwOnFailure(result);
        // The cast unboxes, so a null value fails here; unlike the camera button, a disabled
        // button stays visible.
        fragment.btnFromContacts.setEnabled((Boolean) this.value);
        return Unit.INSTANCE;
    }
}
