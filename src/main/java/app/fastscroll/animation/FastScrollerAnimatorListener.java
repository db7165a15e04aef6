package app.fastscroll.animation;

import android.animation.AnimatorListenerAdapter;

import androidx.annotation.NonNull;

import com.l4digital.fastscroll.a_2;

/**
 * Animator listener without callbacks of its own.
 */
public class FastScrollerAnimatorListener extends AnimatorListenerAdapter {

    /**
     * Every animator callback keeps the empty default from AnimatorListenerAdapter.
     */
    public FastScrollerAnimatorListener(@NonNull a_2 scroller) {
    }
}
