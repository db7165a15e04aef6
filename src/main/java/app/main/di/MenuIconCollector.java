/*
 * Coroutine body that reacts to each emitted Boolean by setting the alert mark of the fragment's
 * preferences menu icon and making the icon redraw. create copies the emitted value into the
 * visible field of a fresh instance, and invoke runs that instance's invokeSuspend at once. The
 * body has no suspension point, so each emission is handled before invoke returns.
 */
package app.main.di;

import kotlin.jvm.functions.Function2;

import io.prirerix.feelingsdiary.screen.main.MainFragment;

import kotlin.ResultKt;

import kotlin.jvm.internal.Intrinsics;

import drawables.MenuPreferencesIcon;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "io.prirerix.feelingsdiary.screen.main.MainFragment$onViewCollect$1",
        f = "MainFragment.kt",
        l = {},
        m = "invokeSuspend"
)
public final class MenuIconCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public boolean visible;
    public final MainFragment fragment;

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        MenuIconCollector collector = new MenuIconCollector(this.fragment, (Continuation) completion);
        // Unboxes the emitted value; a null emission would fail here with a NullPointerException.
        collector.visible = (Boolean) value;
        return (Continuation<Unit>) (Continuation) collector;
    }

    @Override
    public Object invoke(Object value, Object completion) {
        return ((MenuIconCollector)(Continuation)this.create(value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        boolean visible = this.visible;
        MenuPreferencesIcon icon = this.fragment.menuPreferencesIcon;
        // Throws if the fragment has not yet assigned its menu icon.
        if (icon == null) {
            Intrinsics.throwUninitializedPropertyAccessException("menuPreferencesIcon");
            throw null;
        }
        icon.alert = visible;
        // A redraw is needed for the new alert flag to show.
        icon.invalidateSelf();
        return Unit.INSTANCE;
    }

    public MenuIconCollector(MainFragment fragment, Continuation<? super MenuIconCollector> completion) {
        super(2, (Continuation) completion);
        this.fragment = fragment;
    }
}
