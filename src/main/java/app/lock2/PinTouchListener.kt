/*
 * Touch listener for a lock-screen pin key. On ACTION_DOWN it marks the controller's dot view as
 * pending fill, and it clears that mark on cancel or on a move that leaves the key.
 */
package app.lock2

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

class PinTouchListener(private val pinController: LockScreenController) : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent?): Boolean {
        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        // The key area is widened by its margins. For example, with width 100 and left and right
        // margins of 8, x from -8 to 108 counts as inside.
        val withinPinBounds = event != null
                && event.x >= -layoutParams.leftMargin
                && event.y >= -layoutParams.topMargin
                && event.x <= view.width + layoutParams.rightMargin
                && event.y <= view.height + layoutParams.bottomMargin

        when (event?.action) {

            MotionEvent.ACTION_DOWN -> {
                pinController.pinDotsView.pendingFill = true
                pinController.pinDotsView.invalidate()
            }

            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_MOVE -> {
                // A move inside the area keeps the pending fill; a cancel or a move outside clears
                // it.
                if (event?.action == MotionEvent.ACTION_MOVE && withinPinBounds) return false

                pinController.pinDotsView.pendingFill = false
                pinController.pinDotsView.invalidate()
            }

            else -> return false
        }

        // Always returns false so the view's own touch handling still runs. ACTION_UP and other
        // actions leave the fill unchanged.
        return false
    }

}
