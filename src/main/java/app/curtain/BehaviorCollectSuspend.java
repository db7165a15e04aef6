/*
 * A coroutine lambda that receives Boolean values and, for each one, sets whether the fragment's
 * bottom sheet can be hidden. bind makes a fresh instance through create, which copies the
 * fragment and the value, then calls invokeSuspend directly; the body never suspends and returns
 * Unit.
 */
package app.curtain;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import io.prirerix.feelingsdiary.screen.curtain.CurtainFragment;

import kotlin.Unit;

import kotlin.ResultKt;

@DebugMetadata(c = "io.prirerix.feelingsdiary.screen.curtain.CurtainFragment$onViewCollect$2", f = "CurtainFragment.kt", l = {}, m = "invokeSuspend")
public final class BehaviorCollectSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    
    // The received value, passed to setHideable, where true lets the sheet be hidden.
    public boolean expanded;
    public final CurtainFragment fragment;

    public BehaviorCollectSuspend(CurtainFragment it, Continuation<? super BehaviorCollectSuspend> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = it;
    }

    @Override
    public final Continuation<Unit> create(Object p2, Continuation<?> p3) {
        BehaviorCollectSuspend coupler;
        (coupler = new BehaviorCollectSuspend(this.fragment, (Continuation)p3)).expanded = ((Boolean)p2).booleanValue();
        return (Continuation<Unit>)(Continuation)coupler;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return this.bind((Boolean)p1, (Continuation<Unit>)(Continuation)p2);
    }

    public final Object bind(boolean p1, Continuation<Unit> p2) {
        return ((BehaviorCollectSuspend)(Object)this.create((Object)Boolean.valueOf(p1), (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object p1) {
        // Rethrows if the result it is resumed with is a failure.
        ResultKt.throwOnFailure(p1);
        boolean expandedValue = this.expanded;
        BottomSheetBehavior<View> behavior;
        if ((behavior = this.fragment.behavior) != null) {
            behavior.setHideable(expandedValue);
            return Unit.INSTANCE;
        }
        // An unset behavior throws UninitializedPropertyAccessException naming the property.
        Intrinsics.throwUninitializedPropertyAccessException("behavior");
        throw null;
    }
}
