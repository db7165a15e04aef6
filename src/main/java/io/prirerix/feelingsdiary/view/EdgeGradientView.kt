/*
 * A plain View whose background is a two-stop GradientDrawable fading one colour to full
 * transparency, running down from the top or up from the bottom. Init reads colour and gravity
 * from styled attributes, builds the drawable and then applies colour and gravity. Both of those
 * calls cast the background, so it must be set first.
 */
package io.prirerix.feelingsdiary.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.GradientDrawable.Orientation
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import app.moods.getThemeColor
import io.prirerix.feelingsdiary.R

class EdgeGradientView @JvmOverloads constructor(
    context: Context, attributes: AttributeSet? = null,
    style: Int = ZERO,
) : View(context, attributes, style) {

    /**
     * Changes only the drawable's direction and the view's pivotY; the colours stay as they are.
     */
    fun setGravity(gravity: EdgeGravity) {
        (background as GradientDrawable).orientation = gravity.orientation
        pivotY = gravity.pivotY
    }

    /**
     * Two stops, e.g. opaque 0xFFFFFFFF fading to the same RGB at alpha 0.
     */
    private fun setColor(color: Int) {
        (background as GradientDrawable).colors = intArrayOf(color, ColorUtils.setAlphaComponent(color, 0))
    }

    fun setColorResource(resId: Int) = setColor(ContextCompat.getColor(context, resId))

    sealed class EdgeGravity(val orientation: Orientation, val pivotY: Float) {
        val orientationIndex = orientation.ordinal
        data object TopGravity : EdgeGravity(Orientation.TOP_BOTTOM, 0f)
        data object BottomGravity : EdgeGravity(Orientation.BOTTOM_TOP, 1f)
    }

    /**
     *  Init
     */
    init {
        // Get theme and gradient parameters
        val colorParameter = getThemeColor(context, android.R.attr.colorBackground)
        val typedArray = context.obtainStyledAttributes(attributes, R.styleable.EdgeGradientView, 0, style)
        // Gravity is matched by Orientation ordinal, and a value matching neither gravity throws.
        // The colour at index 0 is read as a raw integer and defaults to the theme background.
        val gravity = typedArray.getInteger(1, EdgeGravity.BottomGravity.orientationIndex)
        val colorParam = typedArray.getInteger(0, colorParameter)
        typedArray.recycle()
        val orientation = when (gravity) {
            EdgeGravity.TopGravity.orientationIndex -> EdgeGravity.TopGravity
            EdgeGravity.BottomGravity.orientationIndex -> EdgeGravity.BottomGravity
            else -> throw Exception()
        }
        background = GradientDrawable(orientation.orientation, intArrayOf())
        setColor(colorParam)
        setGravity(orientation)
    }

    companion object {
        private const val ZERO = 0
    }
}
