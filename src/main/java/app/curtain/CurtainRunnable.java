/*
 * Runs one of two actions on a CurtainFragment, picked by kind. Kind 0 expands the bottom sheet,
 * and every other kind updates the fragment's background alpha. AdapterCollector posts kind 0
 * after it rebuilds the content.
 */
package app.curtain;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import io.prirerix.feelingsdiary.screen.curtain.CurtainFragment;

import kotlin.jvm.internal.Intrinsics;

public final class CurtainRunnable implements Runnable {
    
    public final CurtainFragment fragment;
    public final int kind;

    public CurtainRunnable(CurtainFragment f, int id) {
        this.kind = id;
        this.fragment = f;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                CurtainFragment s = this.fragment;
                Intrinsics.checkNotNullParameter((Object)s, "this$0");
                BottomSheetBehavior<View> behavior = s.behavior;
                if (behavior == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("behavior");
                    throw null;
                }
                // 3 is BottomSheetBehavior.STATE_EXPANDED; an unset behavior throws before this
                // point instead.
                behavior.setState(3);
                break;
            }
            default: {
                CurtainFragment s = this.fragment;
                Intrinsics.checkNotNullParameter((Object)s, "this$0");
                s.updateBackgroundAlpha();
                break;
            }
        }
    }
}
