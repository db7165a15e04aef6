package app.main.di;

import d7.Function2;

import io.prirerix.feelingsdiary.screen.main.MainFragment;

import j3.BuildersKt;

import k3.Intrinsics;

import app.view.coroutine.IconDrawable;

import t6.Unit;

import v6.Continuation;

import x6.ContinuationImpl;
import x6.DebugMetadata;

@DebugMetadata(
        c = "io.prirerix.feelingsdiary.screen.main.MainFragment$onViewCollect$1",
        f = "MainFragment.kt",
        l = {},
        m = "invokeSuspend"
)
public final class MenuIconCollector extends ContinuationImpl implements Function2 {
    public boolean visible;
    public final MainFragment fragment;

    @Override
    public final Continuation<Unit> e(Object value, Continuation<?> completion) {
        MenuIconCollector collector = new MenuIconCollector(this.fragment, (Continuation) completion);
        collector.visible = (Boolean) value;
        return (Continuation<Unit>) (Continuation) collector;
    }

    @Override
    public Object c(Object value, Object completion) {
        return ((MenuIconCollector)this.e(value, (Continuation)completion)).g(Unit.a);
    }

    @Override
    public final Object g(Object result) {
        BuildersKt.r(result);
        boolean visible = this.visible;
        IconDrawable icon = this.fragment.menuPreferencesIcon;
        // A missing icon ends in an exception and never reaches the assignment.
        if (icon == null) {
            Intrinsics.h("menuPreferencesIcon");
            throw null;
        }
        icon.alert = visible;
        // This asks for a redraw so the new alert flag shows on screen.
        icon.invalidateSelf();
        return Unit.a;
    }

    public MenuIconCollector(MainFragment fragment, Continuation<? super MenuIconCollector> completion) {
        super(2, (Continuation) completion);
        this.fragment = fragment;
    }
}
