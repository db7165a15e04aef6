/*
 * Keeps a FlexboxLayout of TagChipView children matching a list of tags, placed between one
 * leading and one trailing child that are left alone. The add/remove item is tinted once at
 * construction. setTags grows or shrinks the tag views, then writes each tag's name into its view
 * in order.
 */
package app.listener

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import app.curtain.ClickHandler
import app.diary.model.Tag
import app.moods.getThemeColor
import app.view.coroutine.TagChipView
import com.google.android.flexbox.FlexboxLayout
import io.prirerix.feelingsdiary.R

class TagChipController(private val container: FlexboxLayout,
                        @JvmField val listener: TagChipListener?) {

    private val context: Context = container.context

    init {
        container.setOnClickListener(ClickHandler(this))
        val primary = context.getThemeColor(R.attr.colorOnSurface)
        val alpha = ColorUtils.setAlphaComponent(primary, 0x1f)
        val icon = context.getThemeColor(android.R.attr.colorBackground)
        // colorOnSurface at alpha 0x1f (about 12%) blended over colorBackground gives an opaque,
        // lightly shaded fill.
        val tint = ColorStateList.valueOf(ColorUtils.compositeColors(alpha, icon))
        val parent = container.findViewById<View>(R.id.item_add_remove)
        parent.backgroundTintList = tint
    }

    fun setTags(tags: List<Tag>) {
        val reuseFirstItem = 1
        // moreViews counts the tags plus the leading child, and the loops compare it with
        // childCount - 1, so the container settles at tags + 2 children; for 2 tags that is 4,
        // with tags at indices 1 and 2.
        val moreViews = tags.size + reuseFirstItem

        while (container.childCount - reuseFirstItem < moreViews) {
            val at = container.childCount - reuseFirstItem
            val item = TagChipView(context)
            // Inserting at childCount - 1 puts each tag view just before the trailing child.
            container.addView(item, at)
            val dimens = item.resources
            val margin = dimens.getDimensionPixelSize(R.dimen.content_margin_half)
            // Margins are set after addView, once the container has given the view its layout
            // params.
            with(item.layoutParams as ViewGroup.MarginLayoutParams) {
                marginEnd = margin
                bottomMargin = margin
            }
        }

        while (container.childCount - reuseFirstItem > moreViews) {
            val remove = container.childCount - 1
            // Removes the view just before the trailing child, so both fixed children stay.
            container.removeViewAt(remove - 1)
        }

        tags.forEachIndexed { index, tag ->
            var last = index
            val delta = reuseFirstItem
            val next = last + delta
            // Only the text is written, so any other state on a reused view carries over from its
            // previous tag.
            val view = container.getChildAt(next) as TextView
            view.text = tag.name
        }
    }

    interface TagChipListener {
        fun onAddTagRequested()
    }
}
