/*
 * Drives a bottom sheet through its CoordinatorLayout behavior and paints the sheet's background
 * with LatchDrawable. Construction registers this object as the behavior's callback, installs the
 * drawable and adds two EditorLayoutListener instances to the parent. onStateChanged records only
 * the expanded and collapsed states, requests layout and tells expandedListener. collapse and
 * setBehaviorState set currentState at once rather than waiting for the callback. onSlide forwards
 * the offset and calls syncLatchOffset, so the top rounding shrinks as the sheet nears its
 * parent's top.
 */
package app.ui.sheet

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import app.moods.getThemeColor
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlin.jvm.internal.Ref.IntRef
import editor.EditorLayoutListener
import io.prirerix.feelingsdiary.R
import kotlin.math.min

class CurtainSheetCallback(@JvmField val sheetView: View, val expandedState: Int, val collapsedState: Int,
		val expandedListener: ((Boolean) -> Unit)?) : BottomSheetBehavior.BottomSheetCallback() {

	/**
	 * Throws ClassCastException if the layout params are not CoordinatorLayout params or the
	 * behavior is not a BottomSheetBehavior.
	 */
	@JvmField
	val sheetBehavior = (sheetView.layoutParams as CoordinatorLayout.LayoutParams).behavior as BottomSheetBehavior<View>
	/**
	 * Seeded from the behavior once; afterwards only this class's methods and callbacks change it.
	 */
	@JvmField
	var currentState = sheetBehavior.state
	var slideListener: ((Float) -> Unit)? = null
	@JvmField
	var stateListener: ((Int) -> Unit)? = null
	val latchDrawable = LatchDrawable(sheetView.context)

	init {
		sheetBehavior.addBottomSheetCallback(this)

		val parentView = sheetView.parent as View
		val layoutChangesBuffer = IntRef()

		//	the drawable paints the sheet's rounded background and latch
		sheetView.background = latchDrawable
		// Redraws only when visibility actually changes; the latch is shown exactly when the sheet
		// is draggable.
		if (sheetBehavior.isDraggable != latchDrawable._showLatch) {
			latchDrawable.invalidateSelf()
		}
		latchDrawable._showLatch = sheetBehavior.isDraggable

		parentView.addOnLayoutChangeListener(EditorLayoutListener(this, layoutChangesBuffer))
		parentView.addOnLayoutChangeListener(EditorLayoutListener(parentView, this))
	}

	fun setLatchVisible(showLatch: Boolean) {
		sheetBehavior.isDraggable = showLatch
		if (showLatch != latchDrawable._showLatch) {
			latchDrawable.invalidateSelf()
		}
		latchDrawable._showLatch = showLatch
	}

	/**
	 *	Limits the drawable's rounding to the sheet's distance from the top of its parent.
	 */
	fun syncLatchOffset() {
		// With cornerRadius 16 and sheet top 10, offset becomes 10; at top 100 it stays 16; at top
		// 0 the corners go square.
		val offset = min(latchDrawable.cornerRadius, sheetView.top.toFloat())
		if (latchDrawable.offset != offset) {
			latchDrawable.offset = offset
			latchDrawable.invalidateSelf()
		}
	}

	override fun onSlide(view: View, offset: Float) {
		slideListener?.invoke(offset)
		syncLatchOffset()
	}

	@SuppressLint("SwitchIntDef")
	override fun onStateChanged(view: View, state: Int) {
		// Other states, such as dragging or settling, leave currentState untouched.
		when (state) {
			expandedState -> {
				currentState = expandedState
				sheetView.requestLayout()

				expandedListener?.invoke(true)
			}

			collapsedState -> {
				currentState = collapsedState
				sheetView.requestLayout()
				expandedListener?.invoke(false)
			}
		}
	}

	fun collapse() {
		sheetBehavior.setState(collapsedState)
		currentState = collapsedState
	}

	@get:JvmName("isExpandedState")
	val isExpanded: Boolean
		get() = currentState == expandedState

	/** The same as [isExpanded], in the call form. */
	fun isExpanded(): Boolean = isExpanded

	/** Moves the sheet to [state] (its expanded or collapsed state). */
	fun setBehaviorState(state: Int) {
		sheetBehavior.setState(state)
		currentState = state
	}

	class LatchDrawable(context: Context) : Drawable() {
		val _backgroundColor = context.getThemeColor(android.R.attr.colorBackground)
		val cornerRadius = context.resources.getDimension(R.dimen.corner_radius)
		var offset = 0f

		val _latchColor = ContextCompat.getColor(context, R.color.latch)
		val _paint = Paint().apply {
			isAntiAlias = true
		}

		val latchRect = RectF().apply {
			val height = context.resources.getDimension(R.dimen.curtain_latch_height)
			// Centres the latch vertically in the top padding: with padding 24 and height 4, top
			// is 10 and bottom 14. Left stays 0, and draw shifts the latch to centre it
			// horizontally.
			top = (context.resources.getDimension(R.dimen.curtain_padding_top) - height) / 2
			right = context.resources.getDimension(R.dimen.curtain_latch_width)
			bottom = top + height
		}
		var _showLatch = true

		override fun draw(canvas: Canvas) {
			_paint.color = _backgroundColor
			// The bottom is pushed down by offset, so the lower rounded corners fall outside the
			// bounds and only the top corners show as rounded.
			canvas.drawRoundRect(
				bounds.left.toFloat(),
				bounds.top.toFloat(),
				bounds.right.toFloat(),
				bounds.bottom + offset,
				offset,
				offset,
				_paint,
			)
			if (_showLatch) {
				_paint.color = _latchColor
				canvas.translate((bounds.width() - latchRect.width()) / 2, 0f)
				canvas.drawRoundRect(latchRect, latchRect.height(), latchRect.height(), _paint)
				// Undoes the translation so later drawing on the canvas is not shifted.
				canvas.translate(-(bounds.width() - latchRect.width()) / 2, 0f)
			}
		}

		/**
		 * Alpha and colour filters are ignored; drawing always uses the fixed theme colours.
		 */
		@Suppress("OVERRIDE_DEPRECATION")
		override fun setAlpha(alpha: Int) {
		}

		override fun setColorFilter(colorFilter: ColorFilter?) {
		}

		@Suppress("OVERRIDE_DEPRECATION")
		override fun getOpacity(): Int {
			return PixelFormat.TRANSLUCENT
		}

		/**
		 * The outline repeats the painted shape, so shadows and clipping follow the same rounded
		 * top.
		 */
		override fun getOutline(outline: Outline) {
			outline.setRoundRect(
				bounds.left,
				bounds.top,
				bounds.right,
				bounds.bottom + offset.toInt(),
				offset,
			)
		}
	}
}
