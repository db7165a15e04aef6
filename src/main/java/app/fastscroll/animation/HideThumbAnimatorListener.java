/*
 * Animator listener that, for one scroller, sets the t view to GONE and clears w. It does this
 * both when the animation ends and when it is cancelled, so either outcome leaves the same state.
 */
package app.fastscroll.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.annotation.NonNull;

import com.l4digital.fastscroll.a_2;

/**
 * Hides the scroller's view and clears its animator when the animation ends or gets cancelled
 */
public class HideThumbAnimatorListener extends AnimatorListenerAdapter {

    public final a_2 scroller;

    public HideThumbAnimatorListener(@NonNull a_2 scroller) {
        this.scroller = scroller;
    }

    /**
     * The superclass callback runs first; AnimatorListenerAdapter's own versions of these methods
     * are empty.
     */
    @Override
    public void onAnimationCancel(@NonNull Animator animation) {
        super.onAnimationCancel(animation);
        scroller.t.setVisibility(View.GONE);
        scroller.w = null;
    }

    @Override
    public void onAnimationEnd(@NonNull Animator animation) {
        super.onAnimationEnd(animation);
        scroller.t.setVisibility(View.GONE);
        scroller.w = null;
    }
}
