/*
 * Displays a diary note as a rounded card made of an icon row, a content flexbox and a tag
 * flexbox, plus an overlay child that receives clicks and long clicks. The card background is a
 * RoundedDrawable whose bounds are recomputed on every draw to span the content and tag layouts.
 * onLayout stretches the overlay to the same right edge. A long click snapshots the children into
 * a bitmap, tints it red, hands it to the overlay, shows the trashbox label and starts a worker
 * thread. clearOverlay undoes the bitmap and label, and runs again on detach. setOnNoteListener
 * only stores the listener in noteListener, whose setter is private.
 */
package io.prirerix.feelingsdiary.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.moods.getThemeBoolean
import app.moods.getThemeColor
import app.curtain.ClickHandler
import app.diary.model.Note
import app.diary.view.DiaryLongClickListener
import app.ui.sheet.RoundedDrawable
import app.ui.sheet.ViewRecycler
import app.view.coroutine.ExpandRunnable
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.textview.MaterialTextView
import io.prirerix.feelingsdiary.R
import kotlin.math.max

class DiaryNoteView(context: Context, attrs: AttributeSet? = null): RelativeLayout(context, attrs) {

    // Inflate first so the child views below can be looked up
    init {
        LayoutInflater.from(context).inflate(R.layout.view_diary_note, this)
    }

    /**
     * At most one worker is tracked: each long click interrupts the thread held here before
     * storing its new one.
     */
    private var worker: Thread? = null
    /* *************************************************************************************************
     *
     *
     *                                           PROPERTIES
     *
     *
     ****************************************************************************************************/
    @JvmField var item: Note? = null
    var noteListener: OnNoteListener? = null
        private set

    val iconsLayout: LinearLayout = findViewById(R.id.view_note_ll_icons)
    val contentLayout: FlexboxLayout = findViewById(R.id.view_note_fbl)
    val tagsLayout: FlexboxLayout = findViewById(R.id.view_note_fbl_tags)
    val trashboxText: MaterialTextView = findViewById(R.id.view_note_tv_trashbox)
    val ivPerson: ImageView = findViewById(R.id.view_note_iv_person)
    val ivPlace: ImageView = findViewById(R.id.view_note_iv_place)
    val ivNote: ImageView = findViewById(R.id.view_note_iv_note)
    val ivTitle: TextView = findViewById(R.id.view_note_tv_title)
    /**
     * Must have a RippleDrawable background whose first layer is a GradientDrawable, since init
     * casts both.
     */
    val overlay: BlurredClickableOverlay = findViewById(R.id.view_note_overlay)

    /**
     * Filled with the theme's colorBackground; draw sets its bounds from the child layouts, not
     * from the view size.
     */
    private val roundedBackground = RoundedDrawable(getThemeColor(context, android.R.attr.colorBackground))
    /**
     * Tint laid over the long-click snapshot.
     */
    private val overlayColor = ContextCompat.getColor(context, R.color.red_lite_55)
    var tagViewPool: ViewRecycler<TextView>? = null
    var emotionViewPool: ViewRecycler<DiaryEmotionView>? = null
    /* *************************************************************************************************
     *
     *
     *                                           INIT
     *
     *
     ****************************************************************************************************/
    init {
        // Both handlers are attached to the overlay rather than the card itself, and each is given
        // this card.
        overlay.setOnLongClickListener(DiaryLongClickListener(this))
        overlay.setOnClickListener(ClickHandler(this))
        elevation = resources.getDimension(R.dimen.clickable_elevation)
        background = roundedBackground

        // Apply rounded corners and stroke
        val cornerRadius = resources.getDimension(R.dimen.item_note_card_corner_radius)
        roundedBackground.cornerRadius = cornerRadius
        // The stroke is added only in dark theme, one density unit wide and truncated to whole
        // pixels; e.g. density 2.75 gives a 2-pixel white_lite_33 border.
        if (getThemeBoolean(context, R.attr.isDarkTheme))
            roundedBackground.setStroke(
                resources.displayMetrics.density.toInt(),
                ContextCompat.getColor(context, R.color.white_lite_33)
            )

        // The ripple's content layer gets the card's corner radius so the press highlight follows
        // the same rounded corners.
        val rippleBg = overlay.background as RippleDrawable
        val rippleContent = rippleBg.getDrawable(0) as GradientDrawable
        rippleContent.cornerRadius = cornerRadius
    }

    /* *************************************************************************************************
     *
     *
     *                                           METHODS
     *
     *
     ****************************************************************************************************/
    fun clearOverlay() {
        // Recycling frees the pixels, then the reference is dropped so the overlay holds no
        // recycled bitmap; invalidate repaints the overlay afterwards.
        overlay.blurredBitmap?.recycle()
        overlay.blurredBitmap = null
        overlay.invalidate()
        // Hiding the label re-arms onNoteLongClick, which acts only while the label is not
        // VISIBLE.
        trashboxText.visibility = GONE
    }
    /* *************************************************************************************************
     *
     *
     *                                       OVERRIDE
     *
     *
     ****************************************************************************************************/
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Releases any snapshot bitmap and hides the label when the card leaves the window.
        clearOverlay()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Runs after super so child positions are final, then moves the overlay's right edge to
        // whichever flexbox reaches further; e.g. content 300 and tags 260 gives 300.
        overlay.right = max(contentLayout.right, tagsLayout.right)
    }

    override fun draw(canvas: Canvas) {
        // Same right edge as the overlay; the card spans from the content layout's top-left corner
        // to the tags layout's bottom.
        val right = max(contentLayout.right, tagsLayout.right)
        roundedBackground.updateBounds(contentLayout.left, contentLayout.top, right, tagsLayout.bottom)
        super.draw(canvas)
    }

    /* *************************************************************************************************
     *
     *
     *                                   LISTENER INTERFACE
     *
     *
     ****************************************************************************************************/
    interface OnNoteListener {
        fun onNoteClick(id: Long)
        fun onNoteItemLongClick(note: Note)
    }

    fun setOnNoteListener(listener: OnNoteListener) {
        noteListener = listener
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
         * Equals View.VISIBLE, which Android defines as 0.
         */
        private const val ZERO = 0

        // Handle long click
        @JvmStatic
        fun onNoteLongClick(note: DiaryNoteView, v: View): Boolean {
            // Do nothing if the trashbox label is already shown
            val currentVisibility = note.trashboxText.visibility

            // Non-zero means INVISIBLE or GONE, so the snapshot is taken only while the label is
            // hidden; otherwise returning false leaves the event unconsumed.
            return if (currentVisibility != ZERO) {
                // Stop the previous worker and show the trashbox label
                note.worker?.interrupt()
                note.trashboxText.visibility = View.VISIBLE
                // Snapshot the current content
                val bitmap = Bitmap.createBitmap(note.measuredWidth, note.measuredHeight, Bitmap.Config.ARGB_8888)

                val canvas = Canvas(bitmap)

                // dispatchDraw paints only the children, so the rounded background drawn in draw
                // is left out, while the trashbox label made visible above is included.
                note.dispatchDraw(canvas)
                // Apply a red tint to indicate selection
                canvas.drawColor(note.overlayColor, PorterDuff.Mode.SRC_OVER)
                // Hand the tinted snapshot to the overlay
                note.overlay.setBitmap(bitmap)
                // Stored so the next long click can interrupt it; the runnable receives this card
                // and 0.
                note.worker = Thread(ExpandRunnable(note, 0)).apply { start() }
                // Consume the event
                true
            } else {
                false
            }
        }

    }
}
