/*
 * Runs a looping demo inside a note card. Tapping edit opens a category panel, shows a fingerprint
 * image and starts a 2 s animator that counts from 0 to 4 and restarts forever after an initial 1
 * s delay. Each frame of onAnimationUpdate chooses a phase by value: shrink and fade the
 * fingerprint in, inject a synthetic ACTION_DOWN into the ripple container, toggle the panel once,
 * then grow it back, fade it out and send the matching ACTION_UP. TouchInterceptor swallows real
 * touches on that container and lets through only the event that follows a cleared ignoreTouch.
 * The got-it button or detaching the view stops the loop, cancels any held press and restores the
 * edit-only layout.
 */
package app.diary.view

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.drawable.GradientDrawable
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import app.catalog.editor.EditCatalogItemDelegate
import app.catalog3.CatalogItem
import app.diary.model.Category
import app.moods.RippleColorUtils
import app.moods.getThemeColor
import io.prirerix.feelingsdiary.R
import kotlin.math.sin

class NoteViewHolder(
        view: View) : RecyclerView.ViewHolder(view),
        ItemBinder, ValueAnimator.AnimatorUpdateListener,
        View.OnClickListener, View.OnAttachStateChangeListener {

    private val editButton: Button = view.findViewById(R.id.item_btn_edit)

    private val gotItButton: Button = view.findViewById(R.id.item_btn_got_it)

    private val fingerprintView: ImageView = view.findViewById(R.id.item_iv_fingerprint)

    private val categoryContainer: ViewGroup = view.findViewById(R.id.item_inc_category)

    /**
     * The init block already assigns the item through the getter below, so the delegate is created
     * during construction.
     */
    private val categoryControllerLazy = lazy(LazyThreadSafetyMode.NONE) {
        EditCatalogItemDelegate(categoryContainer)
    }

    private val categoryController
        get() = categoryControllerLazy.value

    private val touchInterceptor: TouchInterceptor

    /**
     * Non-null only while the demo runs; onClick uses this to decide which button may act.
     */
    private var animator: ValueAnimator? = null

    /**
     * Set in the panel phase so togglePanel runs once per loop, and cleared again in the next
     * expand phase.
     */
    private var pinShown = false

    init {

        val categoryTitleView: TextView = view.findViewById(R.id.item_tv_emotion_category)

        val ribbonView: View = view.findViewById(R.id.item_v_emotion_rectangle)

        val ripplesContainer: LinearLayout = view.findViewById(R.id.item_ll_category_bg)

        touchInterceptor = TouchInterceptor(ripplesContainer, fingerprintView)

        editButton.setOnClickListener(this)
        gotItButton.setOnClickListener(this)

        categoryContainer.clipToOutline = true

        categoryTitleView.text = view.context.getString(R.string.category)

        val colorPrimary = view.context.getThemeColor(R.attr.colorPrimary)
        (ribbonView.background as GradientDrawable).setColor(colorPrimary)

        view.addOnAttachStateChangeListener(this)

        RippleColorUtils.setRippleColor(ripplesContainer, colorPrimary)

        // Gives the panel a default Category and an empty list, so refreshPanel has an item to
        // show; bind itself does nothing.
        categoryController.item = CatalogItem.CategoryItem(
            Category(),
            true, false,
            arrayListOf()
        )
    }

    private fun resetState(withTransition: Boolean) {
        // Cancelling and dropping the listener means no later frame can inject more events after
        // the reset.
        animator?.cancel()
        animator?.removeAllUpdateListeners()
        animator = null

        // A press still held by the loop is cancelled so the container does not stay pressed.
        touchInterceptor.pendingEvent?.let { pending ->
            touchInterceptor.pendingEvent = null
            // Reuses the held press's downTime and position so the cancel ends that same gesture.
            // ignoreTouch is cleared first so the interceptor lets it through.
            val cancelEvent = MotionEvent.obtain(
                    pending.downTime, System.currentTimeMillis(),
                    MotionEvent.ACTION_CANCEL,
                    pending.x, pending.y,
                    0
            )
            touchInterceptor.ignoreTouch = false
            touchInterceptor.view.dispatchTouchEvent(cancelEvent)
        }

        fingerprintView.visibility = View.GONE

        // The safe cast skips the transition when the item view has no ViewGroup parent.
        if (withTransition) {
            (itemView.parent as? ViewGroup)?.let { TransitionManager.beginDelayedTransition(it, null) }
        }

        editButton.visibility = View.VISIBLE
        categoryContainer.visibility = View.GONE
        gotItButton.visibility = View.GONE
    }

    override fun bind(item: CatalogItem) = Unit

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        // With 2000 ms spread over 0..4, each unit lasts 500 ms. DOWN is sent on the first frame
        // above 1 and UP on the first frame above 3, so the press is held for about 1000 ms.
        when {

            // expand
            value <= 1.0f -> {
                pinShown = false

                // At value 0, sin is 0 and the scale is 2; at value 1, sin(π/2) is 1 and the scale
                // is 1. The fingerprint shrinks to normal size while its alpha rises from 0 to 1.
                val scale = 2.0f - sin(value * Math.PI / 2).toFloat()
                fingerprintView.scaleX = scale
                fingerprintView.scaleY = scale

                fingerprintView.alpha = value
            }

            // press
            value <= 2.5f -> {
                fingerprintView.alpha = 1f

                // time to press the fingerprint
                if (touchInterceptor.pendingEvent == null) {
                    val currentTime = System.currentTimeMillis()
                    // Presses near the right edge at mid-height. For example, a container 400 wide
                    // with a pin 80 wide gives x = 400 - 40 = 360.
                    val stop = MotionEvent.obtain(
                            currentTime, currentTime,
                            MotionEvent.ACTION_DOWN,
                            touchInterceptor.view.width.toFloat() - (touchInterceptor.pinView.width / 2),
                            touchInterceptor.view.height.toFloat() / 2,
                            0
                    )

                    touchInterceptor.ignoreTouch = false
                    touchInterceptor.view.dispatchTouchEvent(stop)
                    // Stored so the release phase or resetState can end this same gesture.
                    touchInterceptor.pendingEvent = stop
                }
            }

            // show the category panel
            value <= 3f -> {
                if (!pinShown) {
                    pinShown = true
                    categoryController.togglePanel()
                }
            }

            // back to base and release the press
            value <= 4f -> {
                // Mirrors the expand curve: value 3 gives (4-3)=1 and a scale of 1, and value 4
                // gives a scale of 2.
                val scale = 2.0f - sin((4.0f - value) * Math.PI / 2).toFloat()

                fingerprintView.scaleX = scale
                fingerprintView.scaleY = scale

                // Alpha is 1 at value 3 and 0.4 at value 3.5, and it reaches 0 at about 3.83.
                fingerprintView.alpha = 1.0f - (value - 3.0f) * 1.2f

                val pendingEvent = touchInterceptor.pendingEvent
                if (pendingEvent != null) {
                    // Cleared before dispatch so the next loop's press phase sends a new DOWN.
                    touchInterceptor.pendingEvent = null
                    val currentTime = System.currentTimeMillis()

                    val endEvent = MotionEvent.obtain(
                            pendingEvent.downTime, currentTime,
                            MotionEvent.ACTION_UP,
                            pendingEvent.x, pendingEvent.y,
                            0
                    )
                    touchInterceptor.ignoreTouch = false
                    touchInterceptor.view.dispatchTouchEvent(endEvent)
                }
            }
        }
    }

    override fun onViewAttachedToWindow(view: View) = Unit

    /**
     * Detaching stops the loop without a transition, so a recycled holder does not keep animating.
     */
    override fun onViewDetachedFromWindow(view: View) = resetState(false)

    override fun onClick(view: View) {
        when {
            // Each button acts only in its own state: got-it only while animating and edit only
            // while idle, so repeated taps cannot start a second animator.
            view.id == R.id.item_btn_got_it && animator != null -> resetState(true)

            view.id == R.id.item_btn_edit && animator == null -> {

                categoryController.refreshPanel()

                // Unlike resetState, this needs the item view to have a ViewGroup parent when edit
                // is tapped.
                TransitionManager.beginDelayedTransition(itemView.parent as ViewGroup, null)

                editButton.visibility = View.GONE
                categoryContainer.visibility = View.VISIBLE
                fingerprintView.visibility = View.VISIBLE
                gotItButton.visibility = View.VISIBLE

                fingerprintView.alpha = 0f

                // The value rises linearly by 0.002 per ms. ValueAnimator applies startDelay only
                // before the first run, not between repeats.
                animator = ValueAnimator.ofFloat(0f, 4f).apply {
                    interpolator = LinearInterpolator()
                    repeatCount = ValueAnimator.INFINITE
                    repeatMode = ValueAnimator.RESTART
                    duration = 2000L
                    startDelay = 1000L
                    addUpdateListener(this@NoteViewHolder)
                    start()
                }


            }
        }
    }

    /**
     * Guards the ripple container so that only events the holder injects reach its normal touch
     * handling.
     */
    class TouchInterceptor(
            val view: View,
            val pinView: View) :
            View.OnClickListener, View.OnTouchListener {

        var pendingEvent: MotionEvent? = null

        /**
         * Starts true so real finger touches are consumed and never ripple. It is cleared only
         * just before a synthetic dispatch.
         */
        var ignoreTouch: Boolean = true

        init {
            // Setting a click listener makes the container clickable, which it needs to show a
            // pressed ripple for the injected events.
            view.setOnClickListener(this)
            view.setOnTouchListener(this)
        }

        override fun onClick(view: View) = Unit

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            // Reads the flag and then resets it, so exactly one event passes after each clear:
            // returning false lets the view handle it, and returning true consumes it.
            val wasIgnored = ignoreTouch
            ignoreTouch = true
            return wasIgnored
        }

    }
}
