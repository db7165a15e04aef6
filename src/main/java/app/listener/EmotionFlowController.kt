/*
 * Keeps a FlexboxLayout of DiaryEmotionView children in step with a list of emotions, placed
 * between one leading and one trailing child that are never bound. setEmotions grows or shrinks
 * the emotion views until the count matches, then rebinds each in order. The views report taps
 * back here, where a click becomes a remove request and a long click an edit request on
 * EmotionFlowListener.
 */
package app.listener

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.ColorUtils
import app.curtain.ClickHandler
import app.diary.model.Emotion
import app.moods.getThemeColor
import com.google.android.flexbox.FlexboxLayout
import io.prirerix.feelingsdiary.R
import io.prirerix.feelingsdiary.view.DiaryEmotionView

class EmotionFlowController(private val container: FlexboxLayout,
                            @JvmField val onEmotionsListener: EmotionFlowListener) : DiaryEmotionView.OnEmotionListener {

    private val context: Context = container.context

    init {
        val add = container.findViewById<View>(R.id.item_add)
        add.setOnClickListener(ClickHandler(this))
        // The tint is colorOnSurface at alpha 0x1f (31 of 255, about 12%) blended over
        // colorBackground, giving an opaque, lightly shaded fill.
        val state = ColorStateList.valueOf(
            ColorUtils.compositeColors(
                ColorUtils.setAlphaComponent(context.getThemeColor(R.attr.colorOnSurface), 0x1f),
                context.getThemeColor(android.R.attr.colorBackground)))
        add.backgroundTintList = state
    }

    fun setEmotions(emotions: List<Emotion>) {
        val reuseFirstItem = 1
        // The target child count is the emotions plus the leading and trailing child; for 3
        // emotions that is 5, with emotions at indices 1 to 3.
        val moreViews = emotions.size + reuseFirstItem + 1

        while (container.childCount < moreViews) {
            val empty: AttributeSet? = null
            val holder = DiaryEmotionView(context, empty)
            // Inserting at childCount - 1 puts each new view just before the trailing child.
            container.addView(holder, container.childCount - reuseFirstItem)
            val dimens = holder.resources
            val marginHalf = dimens.getDimensionPixelSize(R.dimen.content_margin_half)
            val margin = dimens.getDimensionPixelSize(R.dimen.content_margin)
            // Margins are set after addView because a view built without params only gets layout
            // params when added; the cast expects margin-aware params from the container.
            with(holder.layoutParams as ViewGroup.MarginLayoutParams) {
                topMargin = marginHalf
                marginStart = margin
            }
            holder.setOnEmotionListener(this)
        }

        while (container.childCount > moreViews) {
            val remove = container.childCount - 1
            // Removes the view just before the trailing child, so both fixed children stay.
            container.removeViewAt(remove - 1)
        }

        for ((index, element) in emotions.withIndex()) {
            val child = container.getChildAt(index + reuseFirstItem)
            (child as DiaryEmotionView).bindItem(element)
        }
    }

    override fun onEmotionClick(emotion: Emotion) {
        val view: View? =
            container.findViewById(emotion.createdAt.toInt())
        // The view leaves the container at once, before the listener is told, so the flow shrinks
        // without waiting for another setEmotions.
        container.removeView(view)
        onEmotionsListener.onEmotionRemoveRequested(emotion.createdAt, emotion.id)
    }

    override fun onEmotionLongClick(emotion: Emotion) {
        onEmotionsListener.onEmotionEditRequested(emotion.createdAt)
    }

    interface EmotionFlowListener {
        fun onAddEmotionRequested()
        fun onEmotionEditRequested(time: Long)
        fun onEmotionRemoveRequested(time: Long, id: Long)
    }
}
