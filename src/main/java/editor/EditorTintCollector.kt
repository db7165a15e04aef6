/*
 * Recolors the editor screen's controls from a color value each time it is invoked. The toolbar
 * gets a tinted background, and its icons take the theme's primary text color. The section labels,
 * date and time buttons, and text field backgrounds take either that color or the primary text
 * color. A null value leaves every control unchanged.
 */
package editor

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.RippleDrawable
import androidx.core.graphics.ColorUtils
import io.prirerix.feelingsdiary.R
import io.prirerix.feelingsdiary.screen.editor.EditorFragment
import app.moods.RippleColorUtils
import app.moods.getThemeColor
import app.moods.isDarkTheme
import kotlin.coroutines.Continuation

/**
 * Being a suspend function of `Int?`, an instance can be passed directly as a flow's collector.
 */
internal class EditorTintCollector(
    private val fragment: EditorFragment
) : suspend (Int?) -> Unit {

    /**
     * The form in which the editor screen creates its flow collectors (fragment, continuation);
     * the continuation is not used.
     */
    constructor(fragment: EditorFragment, completion: Continuation<*>?) : this(fragment)

    override suspend fun invoke(value: Int?) {
        if (value != null) {
            // This dark-theme flag is used only for the date and time button text color below.
            val isDark = fragment.requireContext().isDarkTheme
            val textColorPrimary = fragment.requireContext().getThemeColor(android.R.attr.textColorPrimary)
            val themeColor2 = fragment.requireContext().getThemeColor(android.R.attr.colorBackground)
            // The color at alpha 64 of 255 is composited over the window background. Example: red
            // over white gives about #FFBFBF.
            val blend = ColorUtils.compositeColors(ColorUtils.setAlphaComponent(value, 64), themeColor2)
            fragment.toolbar.setBackgroundColor(blend)

            val textColorPrimary2 = fragment.requireContext().getThemeColor(android.R.attr.textColorPrimary)
            // `SRC_IN` keeps each icon's shape and replaces its color; both icons must be present,
            // or `!!` throws.
            fragment.toolbar.navigationIcon!!.colorFilter = PorterDuffColorFilter(textColorPrimary2, PorterDuff.Mode.SRC_IN)
            fragment.toolbar.menu.findItem(R.id.menu_editor_remove).icon!!.colorFilter = PorterDuffColorFilter(textColorPrimary2, PorterDuff.Mode.SRC_IN)

            val context = fragment.requireContext()
            val isDark2 = context.isDarkTheme
            val themeColor3 = context.getThemeColor(android.R.attr.textColorPrimary)
            // If either comparison matches the dark-theme flag, the value itself tints the labels
            // and ripples; otherwise the primary text color does.
            val useAccent = isDark2 == RippleColorUtils.hasLuminance(value) ||
                isDark2 == RippleColorUtils.shouldUseDarkText(value, isDark2)

            // The ripple color uses the same alpha of 64 as the toolbar blend.
            val foreground = ColorStateList.valueOf(ColorUtils.setAlphaComponent(if (useAccent) value else themeColor3, 64))
            val backgroundTint = ColorStateList.valueOf(if (useAccent) value else themeColor3)
            fragment.tvRelated.setSupportCompoundDrawablesTintList(backgroundTint)
            fragment.tvPlace.setSupportCompoundDrawablesTintList(backgroundTint)
            fragment.tvTags.setSupportCompoundDrawablesTintList(backgroundTint)
            fragment.tvEmotions.setSupportCompoundDrawablesTintList(backgroundTint)

            // The button text uses only the `shouldUseDarkText` comparison, not the luminance
            // check used for the labels.
            val buttonTextColor = if (isDark == RippleColorUtils.shouldUseDarkText(value, isDark)) value else textColorPrimary
            fragment.btnDate.setTextColor(buttonTextColor)
            fragment.btnTime.setTextColor(buttonTextColor)
            (fragment.btnDate.background as RippleDrawable).setColor(foreground)
            (fragment.btnTime.background as RippleDrawable).setColor(foreground)

            // The text fields' backgrounds take the value unblended, at full strength.
            val filter = PorterDuffColorFilter(value, PorterDuff.Mode.SRC_IN)
            fragment.etPlace.background.colorFilter = filter
            fragment.etTitle.background.colorFilter = filter
            fragment.etNote.background.colorFilter = filter
        }
    }
}
