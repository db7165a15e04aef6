package app.main.di;

import androidx.viewpager.widget.ViewPager;

import d7.Function2;

import io.prirerix.feelingsdiary.screen.main.MainFragment;

import j3.BuildersKt;

import k3.Intrinsics;

import t6.Unit;

import v6.Continuation;

import x6.ContinuationImpl;
import x6.DebugMetadata;

@DebugMetadata(
        c = "io.prirerix.feelingsdiary.screen.main.MainFragment$onViewCollect$2",
        f = "MainFragment.kt",
        l = {},
        m = "invokeSuspend"
)
public final class PagerSelectCollector extends ContinuationImpl implements Function2 {
    public final MainFragment fragment;

    @Override
    public final Continuation<Unit> e(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new PagerSelectCollector(this.fragment, (Continuation) completion);
    }

    @Override
    public Object c(Object value, Object completion) {
        // The value is cast to Unit, so any other type throws before the pager is touched.
        return ((PagerSelectCollector)this.e((Unit)value, (Continuation)completion)).g(Unit.a);
    }

    @Override
    public final Object g(Object result) {
        BuildersKt.r(result);
        ViewPager pager = this.fragment.vpPager;
        // A missing pager ends in an exception, so setCurrentItem is never called on null.
        if (pager == null) {
            Intrinsics.h("vpPager");
            throw null;
        }
        // Pages count from 0, so this is the second page.
        pager.setCurrentItem(1);
        return Unit.a;
    }

    public PagerSelectCollector(MainFragment fragment, Continuation<? super PagerSelectCollector> completion) {
        super(2, (Continuation) completion);
        this.fragment = fragment;
    }
}
