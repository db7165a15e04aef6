/*
 * Shows one emotion entry as a tappable chip. The layout is inflated into this FrameLayout, and
 * bindItem fills in the name, a strength badge and three indicator icons, colouring text, icons
 * and ripple from the item's colour. Binding picks a black or white foreground from the boolean
 * returned by RippleColorUtils.applyRippleColor. It then tints every visible indicator with that
 * foreground through one shared colour filter. The ripple background is resized on every draw to
 * the first inflated child. Click and long-click handling is attached only when
 * setOnEmotionListener is called.
 */
package io.prirerix.feelingsdiary.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import app.moods.RippleColorUtils
import app.diary.model.Emotion
import app.diary.view.DiaryLongClickListener
import app.ui.sheet.RippleBackground
import app.view.coroutine.ClickListener
import io.prirerix.feelingsdiary.R

/**
 * Has only the two-argument constructor, so it can be built from code or inflated from XML but
 * takes no default style attribute.
 */
class DiaryEmotionView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    // Inflate first so the child views below can be looked up
    init {
        LayoutInflater.from(context).inflate(R.layout.view_diary_emotion, this)
    }

    @JvmField val self = this
    @JvmField var worker: Thread? = null
    /**
     * Set by bindItem to the emotion last bound, and null until the first bind.
     */
    @JvmField var currentItem: Emotion? = null

    /**
     * First child of the frame, read once here; draw copies its left, top, right and bottom into
     * the ripple bounds on every frame.
     */
    private val child: View = getChildAt(ZERO)

    @JvmField val trashIcon: ImageView = findViewById(R.id.item_iv_trashbox)
    @JvmField val emotionText: TextView = findViewById(R.id.item_tv_emotion_today)
    @JvmField val strengthText: TextView = findViewById(R.id.item_tv_strength)
    @JvmField val personIcon: ImageView = findViewById(R.id.item_iv_person)
    @JvmField val placeIcon: ImageView = findViewById(R.id.item_iv_place)
    @JvmField val noteIcon: ImageView = findViewById(R.id.item_iv_note)
    /**
     * Starts with a transparent ripple colour; bindItem replaces that colour per item by casting
     * the background to RippleDrawable.
     */
    private val rippleBackground = RippleBackground(
        ColorStateList.valueOf(Color.TRANSPARENT),
        ContextCompat.getDrawable(context, R.drawable.bg_corners_ripple_content),
        ContextCompat.getDrawable(context, R.drawable.bg_corners_ripple_mask)
    )
    /* *************************************************************************************************
     *
     *
     *                                           INIT
     *
     *
     ****************************************************************************************************/
    init {
        // Children may draw into the padding area instead of being clipped at its edge.
        clipToPadding = false
        background = rippleBackground
        elevation = resources.getDimension(R.dimen.clickable_elevation)
    }

    /* *************************************************************************************************
     *
     *
     *                                       PROPERTIES
     *
     *
     ****************************************************************************************************/
    var showIcons = true

    /* *************************************************************************************************
     *
     *
     *                                       EXTERNAL FUN
     *
     *
     ****************************************************************************************************/
    fun bindItem(item: Emotion) {
        currentItem = item

        // Reset on every bind so no earlier visibility carries over to the new item.
        trashIcon.visibility = GONE
        val iconColor = item.color
        // True selects black foreground with a lighter overlay, false selects white; e.g. true
        // gives black text and a ripple at alpha 50 of 255, false white at alpha 100.
        val shouldBlending = RippleColorUtils.applyRippleColor(self, iconColor)
        val textColorResId = if (shouldBlending) R.color.black else R.color.white
        val textColor = ContextCompat.getColor(context, textColorResId)
        val textEffectColor = ColorUtils.setAlphaComponent(textColor, if (shouldBlending) 50 else 100)
        // SRC_IN keeps each shape's outline and replaces its pixels with the text colour, so one
        // filter object tints the badge background and all three icons.
        val filterColor = PorterDuffColorFilter(textColor, PorterDuff.Mode.SRC_IN)

        emotionText.text = item.name
        emotionText.setTextColor(textColor)
        (self.background as RippleDrawable).setColor(ColorStateList.valueOf(textEffectColor))


        strengthText.run {
            // A strength of -1 hides the strength badge. When showIcons is false, every
            // indicator is hidden whatever the item holds.
            visibility = if (!showIcons || item.strength == -1) GONE
            else {
                text = item.strength.toString()
                // The digit takes the item's own colour while its background shape is tinted with
                // the text colour.
                setTextColor(iconColor)
                background.colorFilter = filterColor
                VISIBLE
            }
        }

        personIcon.run {
            // Hidden when icon is null or an empty string; showIcons is read only during binding,
            // so changing it has no visible effect until bindItem runs again.
            visibility = if (!showIcons || item.icon.let { it == null || it.isEmpty() }) GONE
            else {
                setColorFilter(filterColor)
                VISIBLE
            }
        }

        placeIcon.run {
            // Shown only when the item is marked new.
            visibility = if (!showIcons || !item.isNew) GONE
            else {
                setColorFilter(filterColor)
                VISIBLE
            }
        }

        noteIcon.run {
            // Shown only when the item is pinned; like the other icons, a hidden view keeps
            // whatever filter it last had.
            visibility = if (!showIcons || !item.isPinned) GONE
            else {
                setColorFilter(filterColor)
                VISIBLE
            }
        }
    }

    /* *************************************************************************************************
     *
     *
     *                                       LISTENER INTERFACE
     *
     *
     ****************************************************************************************************/
    interface OnEmotionListener {
        fun onEmotionClick(item: Emotion)
        fun onEmotionLongClick(item: Emotion)
    }

    /**
     * Both handlers receive this view, but only the click handler is given the listener; the
     * long-click handler is built from the view alone.
     */
    fun setOnEmotionListener(listener: OnEmotionListener) {
        setOnClickListener(ClickListener(this, listener))
        setOnLongClickListener(DiaryLongClickListener(this))
    }

    /* *************************************************************************************************
     *
     *
     *                                       OVERRIDE
     *
     *
     ****************************************************************************************************/
    override fun draw(canvas: Canvas) {
        // Runs before super.draw, which paints the background, so each frame uses the child's
        // current edges.
        rippleBackground.updateBounds(child.left, child.top, child.right, child.bottom)
        super.draw(canvas)
    }

    /* *************************************************************************************************
     *
     *
     *                                       COMPANION
     *
     *
     ****************************************************************************************************/
    companion object {
        /**
         * Index of the inflated child stored in child.
         */
        const val ZERO = 0
    }
}
