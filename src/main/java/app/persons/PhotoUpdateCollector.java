/*
 * Renders each photo value into photoView. A null value shows the ic_person drawable; bytes are
 * decoded into a bitmap on the calling thread each time. A new instance per value runs the body at
 * once.
 */
package app.persons;

import android.graphics.BitmapFactory;

import io.prirerix.feelingsdiary.R;

import io.prirerix.feelingsdiary.screen.person.PersonFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Shows the person's photo, or the placeholder while there is none.
 */
public final class PhotoUpdateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PersonFragment fragment;

    public Object value;

    public PhotoUpdateCollector(PersonFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object value, Object continuation) {
        PhotoUpdateCollector collector = new PhotoUpdateCollector(this.fragment, (Continuation) continuation);
        collector.value = value;
        return collector.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        PhotoUpdateCollector collector = new PhotoUpdateCollector(this.fragment, continuation);
        collector.value = value;
        return (Continuation<Unit>) (Continuation) collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        byte[] photo = (byte[]) this.value;
        if (photo == null) {
            fragment.photoView.setImageResource(R.drawable.ic_person);
        } else {
            // decodeByteArray returns null for bytes it cannot read, and that null goes to
            // setImageBitmap rather than to the placeholder, which only a null array selects. JPEG
            // bytes from PersonPresenter.compress decode to a bitmap no larger than 512 pixels on
            // its longest side.
            fragment.photoView.setImageBitmap(BitmapFactory.decodeByteArray(photo, 0, photo.length));
        }
        return Unit.INSTANCE;
    }
}
