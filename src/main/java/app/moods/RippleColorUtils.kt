/*
 * Colors views whose background is a RippleDrawable and uses luminance to decide whether text on a
 * color should be dark, with a lower cutoff in dark themes. It also holds a zero-offset GMT time
 * zone.
 */
package app.moods

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import io.prirerix.feelingsdiary.R
import java.util.TimeZone

/**
 * Utility functions to set ripple and background colors of views
 */
object RippleColorUtils {
    fun applyRippleColor(itemView: View, color: Int): Boolean {
        val white = ColorStateList.valueOf(ContextCompat.getColor(itemView.context, R.color.white))
        val background = itemView.background as RippleDrawable

        // Layer 0 must be a GradientDrawable, since it takes the fill color.
        val colorBackground = background.getDrawable(0) as GradientDrawable

        background.setColor(white)
        colorBackground.setColor(color)
        return shouldUseDarkText(color, isDarkTheme(itemView.context))
    }


    fun setRippleColor(view: View, color: Int) {
        // Sets alpha to 64 of 255, so 0xFF2196F3 becomes 0x402196F3.
        val ripple_color = ColorStateList.valueOf(ColorUtils.setAlphaComponent(color, 64))
        val background = view.background as RippleDrawable
        background.setColor(ripple_color)
    }


    fun shouldUseDarkText(bgColor: Int, isDarkTheme: Boolean): Boolean {
        // A luminance of 0.5 gives dark text in a dark theme but light text in a light one.
        return ColorUtils.calculateLuminance(bgColor) > if (isDarkTheme) 0.4 else 0.6
    }

    fun hasLuminance(color: Int): Boolean {
        return ColorUtils.calculateLuminance(color) > 0.05
    }

    val UTC = TimeZone.getTimeZone("GMT")
}
