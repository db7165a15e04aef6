/*
 * Tints a catalog row's ripple and its color circle from one color. For the ripple it swaps in the
 * theme's primary text color when the color lacks luminance on a dark theme.
 */
@file:JvmName("RippleTint")

package app.catalog.editor

import android.content.res.ColorStateList
import android.graphics.drawable.RippleDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import app.moods.RippleColorUtils
import app.moods.getThemeResourceId
import app.moods.isDarkTheme

fun applyRippleTint(
    itemView: View,
    color: Int,
    circleView: ImageView,
) {
    // Uses the row's own RippleDrawable, or else its first child's; if neither background is a
    // RippleDrawable, the cast throws.
    val drawable = itemView.background as? RippleDrawable
        ?: (itemView as ViewGroup).getChildAt(0).background as RippleDrawable
    val tint =
        if (itemView.context.isDarkTheme && !RippleColorUtils.hasLuminance(color)) {
            // a dark color would hardly be visible on the dark background
            ContextCompat.getColor(
                itemView.context,
                itemView.context.getThemeResourceId(android.R.attr.textColorPrimary)
            )
        } else {
            color
        }
    // 64 is the ripple alpha
    drawable.setColor(ColorStateList.valueOf(ColorUtils.setAlphaComponent(tint, 64)))
    // The circle always gets the original color, even when the ripple color was swapped.
    circleView.imageTintList = ColorStateList.valueOf(color)
}
