/*
 * Keeps four screens' layouts in step with the size of the view it observes, choosing the code
 * path by which constructor built it. Each constructor stores a fixed code with its fragment, and
 * onLayoutChange casts the fragment back by that code. It then pads the curtain content to a
 * maximum width, re-derives the grid span count of the diary or search list when the width
 * changes, or pushes the editor's scroll view below the observed view.
 */
package app.curtain

import android.view.View
import android.view.ViewGroup
import androidx.core.view.updatePaddingRelative
import app.diary.ui.DiaryFragment
import io.prirerix.feelingsdiary.R
import io.prirerix.feelingsdiary.screen.curtain.CurtainFragment
import io.prirerix.feelingsdiary.screen.editor.EditorFragment
import io.prirerix.feelingsdiary.screen.search.SearchFragment

/**
 * eventType and target are only set together by the public constructors, so the cast in each
 * branch matches the stored fragment's type.
 */
class LayoutChangeListener private constructor(
    private val eventType: Int,
    private val target: Any
) : View.OnLayoutChangeListener {

    constructor(curtainFragment: CurtainFragment) : this(0, curtainFragment)

    constructor(diaryFragment: DiaryFragment) : this(1, diaryFragment)

    constructor(editorFragment: EditorFragment) : this(2, editorFragment)

    constructor(searchFragment: SearchFragment) : this(3, searchFragment)

    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        when (eventType) {
            0 -> {
                target as CurtainFragment
                // limit the content width to curtain_max_width
                // by centering it with horizontal padding
                val width = right - left
                // Half the space left once the width is capped at curtain_max_width; for example
                // 1200 px wide with a 720 px cap gives (1200 - 720) / 2 = 240 per side, while 600
                // px wide caps to 600 and gives 0.
                val paddingHorizontal = (width - target.resources.getDimensionPixelSize(R.dimen.curtain_max_width).coerceAtMost(width)) / 2
                with(target.binding.curtainSheet) {
                    // Padding is only updated when it differs, since updating it and requesting
                    // layout on every callback would keep starting new layout passes.
                    if (v.paddingStart != paddingHorizontal || v.paddingEnd != paddingHorizontal) {
                        v.updatePaddingRelative(start = paddingHorizontal, end = paddingHorizontal)
                        requestLayout()
                    }
                }
                // While the transition animator isn't ready, each layout change also refreshes the
                // curtain UI.
                if (!target.transitionAnimator.ready) {
                    target.updateUi()
                }
            }
            1 -> {
                target as DiaryFragment
                // Only a width change re-derives spans; a height-only change leaves the grid
                // alone.
                if ((right - left) != (oldRight - oldLeft)) {
                    val width = target.rvDiary.let {
                        // Before the list is measured its width is 0, so the screen width is used;
                        // e.g. with content_margin_half at 8 px, 1080 px gives (1080 - 8) / 16 =
                        // 67 spans.
                        if (it.width > 0) it.width else it.resources.displayMetrics.widthPixels
                    }
                    // one span per 16 px of the usable width
                    val spanCount = (width - target.resources.getDimensionPixelSize(R.dimen.content_margin_half)) / 16
                    // The fragment, adapter, span size lookup and layout manager all get the same
                    // count, so item sizing and placement agree.
                    target.spanCount = spanCount
                    with(target.adapter) {
                        this.spanCount = spanCount
                        spanSizeLookup?.apply {
                            this.spanCount = spanCount
                            lookupWidth = spanCount
                        }
                    }
                    target.diaryLayoutManager.spanCount = spanCount
                    // Posted so the margin is recomputed after the current layout pass, once the
                    // new span count is in place.
                    target.rvDiary.post { target.updateDecorationMargin() }
                }
            }
            2 -> {
                target as EditorFragment
                // keep the scroll view below the bottom edge of the observed view
                (target.scrollView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    // Setting layoutParams requests another layout, so it is skipped when the
                    // margin already matches, to avoid a loop of layout changes.
                    if (topMargin != bottom) {
                        topMargin = bottom
                        target.scrollView.layoutParams = this
                    }
                }
            }
            else -> {
                target as SearchFragment
                // Same span derivation as the diary branch, applied to the search list; the search
                // fragment's own span field is not set here.
                if ((right - left) != (oldRight - oldLeft)) {
                    val width = target.binding.searchRecycler.let {
                        if (it.width > 0) it.width
                        else it.resources.displayMetrics.widthPixels
                    }
                    // one span per 16 px of the usable width
                    val spanCount = (width - target.resources.getDimensionPixelSize(R.dimen.content_margin_half)) / 16
                    target.adapter.apply {
                        this.spanCount = spanCount
                        spanSizeLookup?.apply {
                            this.spanCount = spanCount
                            lookupWidth = spanCount
                        }
                    }
                    target.diaryLayoutManager.spanCount = spanCount
                    target.binding.searchRecycler.post { target.updateMargins() }
                }
            }
        }
    }
}
