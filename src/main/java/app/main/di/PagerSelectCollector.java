/*
 * Coroutine body that moves the fragment's pager to the item at index 1 each time a Unit is
 * emitted. create builds a fresh instance for each emission, and invoke runs its invokeSuspend
 * directly. The body never suspends, so the page switch happens before invoke returns.
 */
package app.main.di;

import androidx.viewpager.widget.ViewPager;

import kotlin.jvm.functions.Function2;

import io.prirerix.feelingsdiary.screen.main.MainFragment;

import kotlin.ResultKt;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "io.prirerix.feelingsdiary.screen.main.MainFragment$onViewCollect$2",
        f = "MainFragment.kt",
        l = {},
        m = "invokeSuspend"
)
public final class PagerSelectCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainFragment fragment;

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // The emitted value carries no data and is dropped.
        return (Continuation<Unit>) (Continuation) new PagerSelectCollector(this.fragment, (Continuation) completion);
    }

    @Override
    public Object invoke(Object value, Object completion) {
        // The cast to Unit fails with ClassCastException for any other non-null value.
        return ((PagerSelectCollector)(Continuation)this.create((Unit)value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        ViewPager pager = this.fragment.vpPager;
        // Throws UninitializedPropertyAccessException if the fragment's pager has not been
        // assigned yet.
        if (pager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vpPager");
            throw null;
        }
        pager.setCurrentItem(1);
        return Unit.INSTANCE;
    }

    public PagerSelectCollector(MainFragment fragment, Continuation<? super PagerSelectCollector> completion) {
        super(2, (Continuation) completion);
        this.fragment = fragment;
    }
}
