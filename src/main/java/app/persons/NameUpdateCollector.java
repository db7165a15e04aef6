/*
 * Writes a name string into etPersonName unless the field already holds exactly that text, then
 * puts the cursor at its end. Each value runs on a fresh instance without suspending.
 */
package app.persons;


import io.prirerix.feelingsdiary.screen.person.PersonFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Puts a name that did not come from typing (a contact's) into the name field.
 */
public final class NameUpdateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PersonFragment fragment;

    public Object value;

    public NameUpdateCollector(PersonFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object value, Object continuation) {
        NameUpdateCollector collector = new NameUpdateCollector(this.fragment, (Continuation) continuation);
        collector.value = value;
        return collector.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        NameUpdateCollector collector = new NameUpdateCollector(this.fragment, continuation);
        collector.value = value;
        return (Continuation<Unit>) (Continuation) collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        String name = (String) this.value;
        // Skipping equal text keeps the cursor where the user left it and avoids setting the
        // field, and firing its text listeners, for text it already shows; for example, a field
        // holding "Anna" and a value of "Anna" change nothing.
        if (!fragment.etPersonName.getText().toString().equals(name)) {
            fragment.etPersonName.setText(name);
            // After "Anna" replaces "An", length() is 4, so the cursor lands after the last
            // letter.
            fragment.etPersonName.setSelection(fragment.etPersonName.length());
        }
        return Unit.INSTANCE;
    }
}
