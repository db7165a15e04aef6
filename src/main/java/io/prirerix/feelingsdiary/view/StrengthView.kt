/*
 * Renders a row of eight numbered cells, 1 to 8, over a rounded coloured bar whose right edge
 * follows the selected cell. Touch events from both interception and the view's own handling go to
 * handleTouch, which maps the x position to a cell and calls setStrength. Moves only restyle the
 * row, while UP and CANCEL also notify the listener. setStrength and the companion resetStrength
 * follow one pattern: store the value, colour the cells up to it, then resize the bar in
 * updateBackground. Cells are looked up by child index, so the eight added in init must stay
 * children 0 to 7.
 */
package io.prirerix.feelingsdiary.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.moods.RippleColorUtils
import app.moods.getThemeColor
import app.moods.isDarkTheme
import app.ui.sheet.RoundedDrawable
import io.prirerix.feelingsdiary.R

class StrengthView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0), View.OnTouchListener {

    // AuxiliaryProperties
    private var selectedStrength: Int = -1
    private var activeColor: Int = Color.WHITE
    private var inactiveColor: Int = getThemeColor(context, android.R.attr.textColorSecondary)
    private var strengthListener: OnStrengthChangeListener? = null
    /**
     * Actions that update the selection; ACTION_DOWN is absent, so a touch selects a cell only
     * once it moves or ends.
     */
    private val releaseActions = intArrayOf(
        MotionEvent.ACTION_MOVE,
        MotionEvent.ACTION_UP,
        MotionEvent.ACTION_POINTER_UP,
        MotionEvent.ACTION_CANCEL
    )
    /**
     * Subset of the actions above that also fires the listener.
     */
    private val pointerActions = arrayOf(MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL)

    /**
     * Bar behind the cells, tinted by setColor; its bounds, not the view size, show the selection.
     */
    private val backgroundDrawable = RoundedDrawable(getThemeColor(context, R.attr.colorPrimary))

    /**
     *  Init method
     */
    init {
        val inflater = LayoutInflater.from(context)
        // One cell's height in pixels, also used as the bar's corner radius.
        val size = resources.getDimensionPixelSize(R.dimen.strength_item_size)

        val strengthIds = context.resources.obtainTypedArray(R.array.strength_ids).let { array ->
            // Inflate strength TextViews
            for (i in 1..8) {
                val item = inflater.inflate(R.layout.item_strength, this, false) as TextView

                // Ids come from strength_ids in order, so the array needs at least eight entries.
                item.id = array.getResourceId(i - 1, 0)
                // Zero width with a 1:1 ratio makes each cell as wide as it is tall.
                item.layoutParams = ConstraintLayout.LayoutParams(0, size).apply {
                    dimensionRatio = "1:1"
                }.apply {
                    // The cells form one horizontal spread-inside chain: cell 1 is pinned to the
                    // parent's left, cell 8 to its right, and each cell links to its neighbours'
                    // ids. For example, cell 3 sits right of index 1 and left of index 3.
                    if (i == 1) {
                        horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_SPREAD_INSIDE
                        leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                        rightToLeft = array.getResourceId(i, 0)
                    } else {
                        // Chain to the previous item, whose id sits at index i - 2
                        if (i == 8) {
                            leftToRight = array.getResourceId(i - 2, 0)
                            rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                        } else {
                            leftToRight = array.getResourceId(i - 2, 0)
                            rightToLeft = array.getResourceId(i, 0)
                        }
                    }
                }
                item.text = i.toString()
                item.gravity = Gravity.CENTER
                item.isClickable = true
                item.isFocusable = true
                addView(item)
            }
            array
        }
        // Recycled only after the loop, since every cell reads ids from the array.
        strengthIds.recycle()
        // Initialize additional attributes
        setClickable(true)
        setOnTouchListener(this)

        setNestedScrollingEnabled(true)
        // The radius equals a full cell height, which rounds the bar's ends.
        backgroundDrawable.setCornerRadius(size.toFloat())
        background = backgroundDrawable
    }

    /**
     * Handle touch events
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // handleTouch runs from onInterceptTouchEvent and onTouchEvent, so one event may
        // reach it more than once. setStrength must tolerate repeats.
        event?.run { handleTouch(event) }
        return super.onTouchEvent(event)
    }

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        event?.run { handleTouch(event) }
        return super.onInterceptTouchEvent(event)
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // Returning false never consumes the event, so it continues on to onTouchEvent.
        return false
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Cell positions change on relayout, so the bar is recomputed from the selected cell's new
        // right edge.
        if (changed) updateBackground()
    }

    /**
     *  Listener interface
     */
    interface OnStrengthChangeListener {
        fun onStrengthChanged(strength: Int)
    }

    /**
     *  Set color
     */
    fun setColor(strengthColor: Int) {
        val mode = isDarkTheme(context)
        // Uses black when shouldUseDarkText returns true for this colour and theme mode, otherwise
        // white. Only cells styled after this call pick up the new activeColor.
        val colorId = if ( RippleColorUtils.shouldUseDarkText(strengthColor, mode)) R.color.black else  R.color.white
        activeColor = ContextCompat.getColor(context, colorId)
        backgroundDrawable.setColor(strengthColor)
    }

    /**
     *  Listener setter
     */
    fun setOnStrengthChangeListener(listener: OnStrengthChangeListener){
        strengthListener = listener
    }

    /**
     *  Clears the strength of this view and reports -1 (companion resetStrength)
     */
    fun resetStrength() {
        resetStrength(this)
    }

    /* *************************************************************************************************
     *
     *
     *                                       METHODS
     *
     *
     ****************************************************************************************************/
    fun handleTouch(event: MotionEvent) {
        if (event.action in releaseActions) {
            // Walks the seven gaps between adjacent cells; the first midpoint past the touch x
            // picks the lower cell, and if none lies past it the strength is 8. E.g. cells 40 wide
            // at left 0 and 50 have centres 20 and 70 and a boundary of 45, so x 30 selects 1.
            for (i in 1..7) {
                val currentView = getChildAt(i - 1)
                val nextView = getChildAt(i)

                val currentCenter = currentView.left + currentView.width / 2
                val nextCenter = nextView.left + nextView.width / 2

                val boundary = (currentCenter + nextCenter) / 2

                if (event.x < boundary) {
                    // notify is true only for UP and CANCEL.
                    setStrength(i, event.action in pointerActions)

                    break
                }

                if (i == 7) setStrength(8, event.action in pointerActions)
            }
        }
    }

    fun setStrength(strength: Int, notify: Boolean) {
        selectedStrength = strength

        // Cells numbered up to the strength take the active colour and the rest the inactive one;
        // e.g. 3 lights cells 1 to 3, and -1 lights none.
        for (i in 1..8) {
            val strengthText = getChildAt(i -1) as TextView
            strengthText.setTextColor(if (i <= strength) activeColor else inactiveColor)
        }

        updateBackground()

        // Repeats of the same value still notify whenever notify is true.
        if (notify) strengthListener?.onStrengthChanged(strength )
    }


    fun updateBackground() {
        // -1 collapses the bar to zero width; otherwise its right edge is the selected cell's
        // right edge, e.g. strength 3 ends at the third cell.
        val right = when (selectedStrength) {
            -1 -> 0
            else -> {
                val targetView = getChildAt(selectedStrength - 1)
                targetView.right
            }
        }

        // Only update the bounds if they've actually changed
        if (backgroundDrawable.bounds.right != right) {
            backgroundDrawable.updateBounds(0, 0, right, height)
            backgroundDrawable.invalidateSelf()
        }
    }

    /**
     *  Companion object
     */
    companion object {
        /**
         * Same steps as setStrength with -1, but the listener fires unless suppressCallback is
         * true, whereas setStrength fires only when asked.
         */
        @JvmStatic fun resetStrength(view: StrengthView, suppressCallback: Boolean = false) {
            view.selectedStrength = -1

            for (i in 1..8) {
                val strengthText = view.getChildAt(i - 1) as TextView
                strengthText.setTextColor(view.inactiveColor)
            }
            view.updateBackground()

            if (!suppressCallback) view.strengthListener?.onStrengthChanged(view.selectedStrength)
        }
    }
}
