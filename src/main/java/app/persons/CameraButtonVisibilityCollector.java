/*
 * Turns each Boolean it is handed into the camera button's visibility: true shows ivPersonCamera,
 * false removes it from the layout. invoke runs the body at once on a fresh copy that carries the
 * value, so the values never share one instance's field and nothing suspends.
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
 * Shows the camera button only when a camera app can take the photo.
 */
public final class CameraButtonVisibilityCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PersonFragment fragment;

    /**
     * The value being handled, set on the fresh copy by invoke or create before invokeSuspend
     * reads it.
     */
    public Object value;

    public CameraButtonVisibilityCollector(PersonFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object value, Object continuation) {
        CameraButtonVisibilityCollector collector = new CameraButtonVisibilityCollector(this.fragment, (Continuation) continuation);
        collector.value = value;
        return collector.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        CameraButtonVisibilityCollector collector = new CameraButtonVisibilityCollector(this.fragment, continuation);
        collector.value = value;
        return (Continuation<Unit>) (Continuation) collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Unboxing means the value must be a non-null Boolean; a null value throws
        // NullPointerException here.
        boolean available = (Boolean) this.value;
        fragment.ivPersonCamera.setVisibility(available ? View.VISIBLE : View.GONE);
        return Unit.INSTANCE;
    }
}
