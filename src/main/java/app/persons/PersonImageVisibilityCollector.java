/*
 * Switches the photo controls on whether the value is null. Without a photo only ivPickImage
 * shows; with one, the pick icon is removed and ibRotate and ibClear appear. Like the screen's
 * other collectors, it handles each value on a new instance without suspending.
 */
package app.persons;

import android.view.View;

import io.prirerix.feelingsdiary.screen.person.PersonFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Without a photo the pick-image icon shows; with one, the buttons that turn and clear it.
 */
public final class PersonImageVisibilityCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PersonFragment fragment;

    public Object value;

    public PersonImageVisibilityCollector(PersonFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object value, Object continuation) {
        PersonImageVisibilityCollector collector = new PersonImageVisibilityCollector(this.fragment, (Continuation) continuation);
        collector.value = value;
        return collector.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        PersonImageVisibilityCollector collector = new PersonImageVisibilityCollector(this.fragment, continuation);
        collector.value = value;
        return (Continuation<Unit>) (Continuation) collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Any non-null value counts as a photo, even an empty array. For the null from clearPhoto,
        // the pick icon shows and the rotate and clear buttons are removed.
        boolean hasPhoto = this.value != null;
        // GONE rather than INVISIBLE, so the hidden controls take no space in the layout.
        fragment.ivPickImage.setVisibility(hasPhoto ? View.GONE : View.VISIBLE);
        fragment.ibRotate.setVisibility(hasPhoto ? View.VISIBLE : View.GONE);
        fragment.ibClear.setVisibility(hasPhoto ? View.VISIBLE : View.GONE);
        return Unit.INSTANCE;
    }
}
