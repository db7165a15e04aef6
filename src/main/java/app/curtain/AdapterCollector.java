/*
 * Adapts a CurtainFragment into a two-argument function that takes each new HolderAdapter from a
 * flow and rebuilds the fragment's content around it. A new CurtainStack is built from the
 * binding, the fragment's own stack list, the adapter, the transition animator and the view state,
 * and it replaces contentDelegate. If the top stack entry has no view yet, its page is loaded and
 * becomes the only child of the tertiary frame; then an expand of the bottom sheet is posted.
 * binding and transitionAnimator must both be set first.
 */
package app.curtain;

import android.view.View;
import android.widget.FrameLayout;

import androidx.navigation.CurtainBinding;

import app.swipe.DetachableView;
import app.swipe.SlidingPairAnimator;
import app.ui.binding.CurtainStack;
import app.ui2.HolderAdapter;
import app.ui2.ItemHolder;

import kotlin.collections.CollectionsKt;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.AdaptedFunctionReference;

import kotlin.jvm.internal.Intrinsics;

import io.prirerix.feelingsdiary.screen.curtain.CurtainFragment;

import java.util.List;

import kotlin.Unit;

public final class AdapterCollector extends AdaptedFunctionReference implements Function2 {
    public AdapterCollector(Object boo) {
        super(2, boo, CurtainFragment.class, "onAdapterCollect", "onAdapterCollect(Lio/prirerix/feelingsdiary/screen/curtain/util/CurtainApi$Adapter;)V", 4);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return this.bind((HolderAdapter)p1, (Continuation<Unit>)(Continuation)p2);
    }

    public final Object bind(HolderAdapter<?> holdoll, Continuation<Unit> cont) {
        CurtainFragment frag = ((CurtainFragment)this.receiver);
        CurtainBinding s;
        if ((s = frag.binding) != null) {
            SlidingPairAnimator transitionAnimator = frag.transitionAnimator;
            if (transitionAnimator == null) {
                Intrinsics.throwUninitializedPropertyAccessException("transitionAnimator");
                throw null;
            }
            CurtainStack contentDelegate = new CurtainStack(s, frag.stack, holdoll, transitionAnimator, frag.getViewState());
            frag.contentDelegate = contentDelegate;
            // CollectionsKt.last throws NoSuchElementException on an empty list, so the stack must
            // already hold at least one entry.
            DetachableView current = (DetachableView)CollectionsKt.last((List) contentDelegate.stack);
            // An entry that already has a view keeps it, and a null holder from loadPage leaves
            // the entry without one.
            if (current.view == null) {
                ItemHolder holder = contentDelegate.loadPage(current.position);
                if (holder != null) {
                    current.view = holder.view;
                    current.removeOnDetach = holder.fullWidth;
                    current.removeFromParent();
                    ((FrameLayout) ((CurtainBinding) contentDelegate.binding).tertiary).removeAllViews();
                    ((FrameLayout) ((CurtainBinding) contentDelegate.binding).tertiary).addView(holder.view);
                }
            }
            View c;
            if ((c = frag.getView()) != null) {
                // Posting defers the expand (CurtainRunnable kind 0) until the view's queued work
                // runs; with no fragment view the expand is skipped.
                c.post(new CurtainRunnable(frag, 0));
            }
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
