/*
 * Applies system-bar and keyboard insets to chosen sides of a view, as padding or as margins. It
 * adds only the change since the last inset it applied, so the view's own spacing stays
 * underneath. attach builds a padding listener, registers it on the view and returns it. Each
 * inset dispatch then adjusts the view, optionally re-dispatches the insets to the view's
 * children, forwards them to nextListener and consumes them. The last applied values per side are
 * the state shared between dispatches and notifyAndAddPadding.
 */
package app.insets

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

class InsetsPaddingListener private constructor(
    private val target: View,
    private val applyStart: Boolean,
    private val applyTop: Boolean,
    private val applyEnd: Boolean,
    private val applyBottom: Boolean,
    private val usePadding: Boolean,
    private val dispatchToChildren: Boolean
) : OnApplyWindowInsetsListener {

    /**
     * Receives the same insets after this listener has applied its own; its returned insets are
     * ignored.
     */
    var nextListener: OnApplyWindowInsetsListener? = null

    /** Also hands the insets on to [next] (it may be null). */
    constructor(
        target: View,
        applyStart: Boolean,
        applyTop: Boolean,
        applyEnd: Boolean,
        applyBottom: Boolean,
        usePadding: Boolean,
        dispatchToChildren: Boolean,
        next: OnApplyWindowInsetsListener?
    ) : this(target, applyStart, applyTop, applyEnd, applyBottom, usePadding, dispatchToChildren) {
        nextListener = next
    }

    /**
     * The inset last added on each side, starting at 0, so a new dispatch adds only the difference
     * and repeated dispatches don't stack.
     */
    private var lastStart = 0
    private var lastTop = 0
    private var lastEnd = 0
    private var lastBottom = 0

    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat) : WindowInsetsCompat {
        if (usePadding) {
            // System bars and IME are combined, so the bottom value grows by the keyboard height
            // while the keyboard is shown.
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime())
            var start = view.paddingStart
            var top = view.paddingTop
            var end = view.paddingEnd
            var bottom = view.paddingBottom
            if (applyStart) {
                // Example: padding 16 with an inset of 24 becomes 16 + 24 - 0 = 40; a later inset
                // of 0 gives 40 + 0 - 24 = 16 again.
                start += insets.left - lastStart
                lastStart = insets.left
            }
            if (applyTop) {
                top += insets.top - lastTop
                lastTop = insets.top
            }
            if (applyEnd) {
                end += insets.right - lastEnd
                lastEnd = insets.right
            }
            if (applyBottom) {
                bottom += insets.bottom - lastBottom
                lastBottom = insets.bottom
            }
            // Padding is set only when it changes, since setting it requests a new layout.
            if (start != view.paddingStart
                || top != view.paddingTop
                || end != view.paddingEnd
                || bottom != view.paddingBottom
            ) {
                view.setPaddingRelative(start, top, end, bottom)
            }
        } else {
            // This branch only runs through the public constructor with usePadding false, since
            // attach always passes true; it needs MarginLayoutParams or the cast throws.
            val lp = view.layoutParams as ViewGroup.MarginLayoutParams
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime())
            var start = lp.marginStart
            var top = lp.topMargin
            var end = lp.marginEnd
            var bottom = lp.bottomMargin
            if (applyStart) {
                start += insets.left - lastStart
                lastStart = insets.left
            }
            if (applyTop) {
                top += insets.top - lastTop
                lastTop = insets.top
            }
            if (applyEnd) {
                end += insets.right - lastEnd
                lastEnd = insets.right
            }
            if (applyBottom) {
                bottom += insets.bottom - lastBottom
                lastBottom = insets.bottom
            }
            if (lp.marginStart != start
                || lp.topMargin != top
                || lp.marginEnd != end
                || lp.bottomMargin != bottom
            ) {
                lp.marginStart = start
                lp.topMargin = top
                lp.marginEnd = end
                lp.bottomMargin = bottom
                // Reassigning layoutParams is what makes the margin change take effect in a new
                // layout.
                view.layoutParams = lp
            }
        }

        // Because the insets are returned consumed, children would not get them otherwise; each
        // child gets the original insets, and the view must be a ViewGroup or the cast throws.
        if (dispatchToChildren) {
            val group = view as ViewGroup
            val platformInsets = windowInsets.toWindowInsets()
            for (childIndex in 0 until group.childCount) {
                group.getChildAt(childIndex).dispatchApplyWindowInsets(platformInsets)
            }
        }

        this.nextListener?.onApplyWindowInsets(view, windowInsets)
        return WindowInsetsCompat.CONSUMED
    }

    /**
     * Makes [extra] the view's own bottom padding, under the bottom inset this listener last
     * added (for example 56 with an inset of 24 gives 80).
     */
    fun notifyAndAddPadding(extra: Int) {
        // Writes to the view given to the constructor, not the one from the last callback;
        // lastBottom is 0 if the bottom side was never applied.
        target.setPaddingRelative(target.paddingStart, target.paddingTop, target.paddingEnd, lastBottom + extra)
    }

    companion object {

        /** [attach] with the sides named left/top/right/bottom, as the search screen calls it. */
        fun applyInsetsPadding(
            view: View,
            left: Boolean = false,
            top: Boolean = false,
            right: Boolean = false,
            bottom: Boolean = false
        ): InsetsPaddingListener = attach(view, start = left, top = top, end = right, bottom = bottom)

        /** [attach] for the top and bottom sides, under the names some callers use. */
        fun attach(view: View, applyTopPadding: Boolean, applyBottomPadding: Boolean): InsetsPaddingListener =
            attach(view, top = applyTopPadding, bottom = applyBottomPadding)

        fun attach(
            view: View,
            start: Boolean = false,
            top: Boolean = false,
            end: Boolean = false,
            bottom: Boolean = false,
            dispatchToChildren: Boolean = false
        ): InsetsPaddingListener {
            // At least one side must be chosen, or require throws IllegalArgumentException.
            require(start || top || end || bottom)
            val listener = InsetsPaddingListener(
                view, start, top, end, bottom, true, dispatchToChildren
            )
            // Replaces any insets listener the view already has; the returned listener lets
            // callers set nextListener or call notifyAndAddPadding.
            ViewCompat.setOnApplyWindowInsetsListener(view, listener)
            return listener
        }
    }
}
