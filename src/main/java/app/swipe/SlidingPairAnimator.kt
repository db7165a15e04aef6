/*
 * Slides the first two children of the FrameLayout in bindings.d sideways over 256 ms, one out and
 * the other into its place. Meanwhile it moves the frame's top so its height eases from the
 * outgoing child's height to the incoming one's. The next layout of the view this listener was
 * added to captures the children and starts the animator. Each frame repositions the views and
 * calls onFinished, and the last frame removes the outgoing child.
 */
package app.swipe

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.navigation.CurtainBinding

class SlidingPairAnimator(@JvmField val bindings: CurtainBinding, private val onFinished: () -> Unit) : View.OnLayoutChangeListener, ValueAnimator.AnimatorUpdateListener {
    private val animator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 256
        interpolator = DecelerateInterpolator()
    }

    private val endFraction = 1f

    private lateinit var leftView: View

    private lateinit var rightView: View

    /**
     * Read at layout and on every frame. When true, the left child slides out and the right one
     * comes in.
     */
    @JvmField var revealLeft = true

    @JvmField var ready = false

    /** The same as [ready]: an animation waits for the next layout. */
    val isReady get() = ready

    private var startHeight = 0

    private var endHeight = 0

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val fraction = animation.animatedValue as Float
        val bottomHeight = (bindings.b as CoordinatorLayout).height
        // Top is measured up from the height of the CoordinatorLayout in bindings.b. With heights
        // 300 to 500, a bottom of 1000 and fraction 0.5, height is 400 and top is 600.
        val height = (startHeight + (endHeight - startHeight) * fraction)
        (bindings.d as FrameLayout).top = (bottomHeight - height).toInt()

        val curwidth = (bindings.d as FrameLayout).width
        val targetWidth = (if (revealLeft) {
            curwidth - (curwidth * fraction)
        } else {
            curwidth * fraction
        })

        leftView.left = targetWidth.toInt() - curwidth
        leftView.right = targetWidth.toInt()

        rightView.left = targetWidth.toInt()
        rightView.right = targetWidth.toInt() + curwidth

        onFinished()

        // Removing the update listener stops the reused animator from driving this instance again.
        if (fraction == endFraction) {
            ready = false
            animator.removeUpdateListener(this)
            if (revealLeft) {
                (bindings.d as FrameLayout).removeView(leftView)
            } else {
                (bindings.d as FrameLayout).removeView(rightView)
            }
        }
    }


    override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        // Runs once per registration. If a child is missing, ready stays false and nothing
        // animates.
        view.removeOnLayoutChangeListener(this)
        ready = false
        leftView = (bindings.d as FrameLayout).getChildAt(0) ?: return
        rightView = (bindings.d as FrameLayout).getChildAt(1) ?: return
        ready = true
        startHeight = if (revealLeft) {
            leftView.height
        } else {
            rightView.height
        }
        endHeight = if (revealLeft) {
            rightView.height
        } else {
            leftView.height
        }
        animator.addUpdateListener(this)
        animator.start()
    }

}
