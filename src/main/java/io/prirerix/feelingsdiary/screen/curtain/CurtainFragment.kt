/*
 * Hosts a bottom-sheet curtain that slides over a dimmed background and keeps a stack of
 * detachable content views whose positions survive recreation. onCreate binds the screen state and
 * rebuilds the stack, and onViewCreated then wires the sheet behavior, the background drawable,
 * inset handling and the flows that drive visibility, content and side effects. Sheet slides and
 * layout changes funnel into updateUi and updateBackgroundAlpha, which read inset values cached by
 * InsetsListener to size the background and shift the content. Whenever the behavior reports
 * STATE_HIDDEN, the router receives CLOSE.
 */
package io.prirerix.feelingsdiary.screen.curtain

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import content.StackDelegate
import app.curtain.ActionCollector
import app.curtain.AdapterCollector
import app.curtain.CurtainInsetsListener
import app.curtain.CurtainPresenter
import app.curtain.CurtainScreen
import app.curtain.LayoutChangeListener
import flow.collectOnCreated
import flow.hasValue
import flow.latestValue
import io.prirerix.feelingsdiary.R
import io.prirerix.feelingsdiary.databinding.FragmentCurtainBinding
import java.lang.ref.WeakReference
import kotlin.math.max
import app.recipient.BackHandler
import recipient.RecipientHost
import recipient.RouterCommand
import app.recipient.ViewModelHolder
import app.swipe.DetachableView
import app.swipe.SlidingPairAnimator
import app.ui2.CurtainDrawable

class CurtainFragment :
    Fragment(R.layout.fragment_curtain),
    RecipientHost<CurtainFragment, CurtainScreen, CurtainPresenter>, BackHandler<CurtainFragment, CurtainScreen, CurtainPresenter> {

    /**
     * Both viewState and viewModel read through stateHolder, so they can be used only after bind
     * has run in onCreate.
     */
    val viewState: CurtainPresenter
        get() = stateHolder.presenter

    override val viewModel: CurtainScreen
        get() = stateHolder.viewModel

    lateinit var binding: FragmentCurtainBinding
    /**
     * Assigned in onViewCreated; the root click handler, hideCurtain and the dimming code all
     * depend on it.
     */
    lateinit var behavior: BottomSheetBehavior<View>
    lateinit var curtainBackground: CurtainDrawable
    lateinit var contentDelegate: StackDelegate

    lateinit var transitionAnimator: SlidingPairAnimator

    /** The same as [transitionAnimator]. */
    private var animator: SlidingPairAnimator
        get() = transitionAnimator
        set(value) {
            transitionAnimator = value
        }

    val stateHolder = ViewModelHolder<CurtainFragment, CurtainScreen, CurtainPresenter>()

    /**
     * Only each entry's position is persisted, so restored entries are rebuilt from that int
     * alone, with the same fixed constructor arguments as a fresh entry.
     */
    @JvmField val stack = mutableListOf<DetachableView>()

    val insetsListener = InsetsListener()

    // Content view whose vertical translation follows the sheet position
    @JvmField var bottomSheetContent: WeakReference<View?> = WeakReference(null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        stateHolder.bind(this, CurtainScreen::class, savedInstanceState)
        // A fresh start seeds the stack with the screen's own layoutId. A restore rebuilds it from
        // the saved array, and if the array is missing the stack stays empty.
        if (savedInstanceState == null) {
            stack += DetachableView(viewModel.layoutId, null, true)
        } else {
            val savedStackPositions = savedInstanceState.getIntArray(SAVED_STACK)
            if (savedStackPositions != null) {
                stack += savedStackPositions.map { DetachableView(it, null, true) }
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) {
            val presenter = viewState
            // If uiState holds no value when the fragment is shown again, the route was removed
            // elsewhere, so the curtain closes itself.
            val routeRemovedOutside = !presenter.viewModel.uiState.hasValue()
            if (routeRemovedOutside) presenter.router.navigate(RouterCommand.CLOSE)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putIntArray(SAVED_STACK, stack.map { it.position }.toIntArray())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        curtainBackground = CurtainDrawable(requireContext())
        binding = FragmentCurtainBinding.bind(view)
        binding.curtainSheet.clipToOutline = true
        binding.curtainSheet.background = curtainBackground.sheetBackground
        binding.root.background = curtainBackground

        // Taps on the area around the sheet close it only while the behavior allows hiding.
        binding.root.setOnClickListener {
            if (behavior.isHideable) {
                hideCurtain()
            }
        }

        // Dimming is recomputed only when the root's bounds actually change, not on every layout
        // pass.
        binding.root.addOnLayoutChangeListener { _, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
                updateBackgroundAlpha()
            }
        }
        binding.root.addOnLayoutChangeListener(LayoutChangeListener(this))

        @Suppress("UNCHECKED_CAST")
        behavior = (binding.curtainSheet.layoutParams as CoordinatorLayout.LayoutParams).behavior as BottomSheetBehavior<View>
        behavior.addBottomSheetCallback(SheetCallback(binding.curtainSheet))
        // The sheet starts hidden; the visible flow expands it later.
        behavior.setState(BottomSheetBehavior.STATE_HIDDEN)

        // The animator calls updateUi back, so animated transitions redraw the background and the
        // content offset.
        animator = SlidingPairAnimator(binding, ::updateUi)

        ViewCompat.setOnApplyWindowInsetsListener(binding.root, CurtainInsetsListener(this))
        // The sheet's listener also caches the inset values that updateUi and the drawable sizing
        // read.
        ViewCompat.setOnApplyWindowInsetsListener(binding.curtainSheet, insetsListener)

        collectOnCreated(viewModel.uiState, action = AdapterCollector(this))
        // Hiding goes through hideCurtain, so the behavior is made hideable before it is asked for
        // STATE_HIDDEN.
        collectOnCreated(viewModel.visible) { visible ->
            if (visible) behavior.setState(BottomSheetBehavior.STATE_EXPANDED) else hideCurtain()
        }
        collectOnCreated(viewModel.sideEffects, action = ActionCollector(this))
    }

    /**
     * Back is always reported as handled. While visible, a false popAndShow means no content is
     * left to pop, so the whole curtain hides instead.
     */
    override fun canHandleBack(): Boolean {
        if (viewModel.visible.latestValue()) {
            val isContentHiding = !contentDelegate.popAndShow()
            if (isContentHiding) {
                hideCurtain()
            }
        }
        return true
    }

    fun hideCurtain() {
        // Set first because the behavior does not settle in STATE_HIDDEN while it is not hideable.
        behavior.isHideable = true
        behavior.setState(BottomSheetBehavior.STATE_HIDDEN)
    }

    override fun isBackEnabled(): Boolean? = false

    fun updateBackgroundAlpha() {
        if (animator.isReady) return

        val sheetView: View = binding.curtainRoot
        val contentView: View = binding.curtainSheet

        // Example: with peekHeight 0, a sheet 800 tall, a root 1000 tall and the sheet top at 600,
        // covered is 400, percentage 0.5 and alpha 100. Full coverage caps at 200, and a negative
        // covered clamps to 0.
        val sheetHeight = if (behavior.peekHeight > 0) behavior.peekHeight else contentView.height
        val covered = sheetView.height - contentView.top
        val percentage = max(0f, covered.toFloat() / sheetHeight)
        val dimAlpha = (percentage.coerceAtMost(1f) * 200).toInt()

        curtainBackground.shadowColor = ColorUtils.setAlphaComponent(0xFF000000.toInt(), dimAlpha)
        curtainBackground.invalidateSelf()
    }

    fun updateUi() {
        updateBackgroundAlpha()
        val rootView = binding.curtainRoot
        val contentView = binding.curtainSheet
        // Example: root 1000, systemBarTop 50, content height 300 with no margins gives a lower
        // bound of -650. A sheet top of 600 gives currentHeight 350 and translationY -350. A sheet
        // top of 750 gives currentHeight 200, which is below 300, so the value becomes 200-100 and
        // translationY is -100.
        bottomSheetContent.get()?.let {
            val params = it.layoutParams as ViewGroup.MarginLayoutParams
            val hiddenVisibleHeight = it.height + params.topMargin + params.bottomMargin
            val systemBarTop = insetsListener.systemBarTop
            val top = hiddenVisibleHeight + systemBarTop - rootView.height
            val currentHeight = rootView.height - contentView.top - systemBarTop
            it.translationY = max(top, -(if (currentHeight < it.height) (currentHeight - (it.height - currentHeight)) else currentHeight)).toFloat()
        }

        val sheetTop = contentView.top + insetsListener.systemBarTop

        val ime = insetsListener.imeBottom

        // The background's bottom reaches the lower of the root and the sheet, then moves up by
        // the keyboard height.
        val height = max(rootView.height, contentView.bottom) - ime

        curtainBackground.topPadding = insetsListener.systemBarTop
        curtainBackground.contentPadding = contentView.top
        curtainBackground.bottomOffset = height
        curtainBackground.horizontalInset = rootView.paddingStart
        curtainBackground.latchOffset = sheetTop
        curtainBackground.updateBounds()
    }

    inner class SheetCallback(view: View) : BottomSheetBehavior.BottomSheetCallback() {

        init {
            // Posted so the first sizing runs after the sheet has been laid out and its top is
            // known.
            view.post { updateUi() }
        }

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            updateBackgroundAlpha()
            // Every path that hides the sheet ends here, which closes the route.
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                viewState.router.navigate(RouterCommand.CLOSE)
            }
        }

        override fun onSlide(sheet: View, slideOffset: Float) {
            updateUi()
        }
    }

    /**
     * Adds the curtain paddings to the system bar and IME insets and passes the result to the children.
     */
    class InsetsListener : OnApplyWindowInsetsListener {
        /**
         * Cached on each inset pass; they stay 0 until the sheet first receives insets.
         */
        var systemBarTop = 0
        var imeBottom = 0
        var curtainPaddingTop = 0

        override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
            val systemBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            imeBottom = imeInsets.bottom
            systemBarTop = systemBarInsets.top
            curtainPaddingTop = view.resources.getDimensionPixelSize(R.dimen.curtain_padding_top)
            val contentMargin = view.resources.getDimensionPixelSize(R.dimen.content_margin)
            val curtainPaddingBottom = view.resources.getDimensionPixelSize(R.dimen.curtain_padding_bottom)

            // Example: with no bottom bar the padding is contentMargin. With a 48 bar, a curtain
            // padding of 24 and a margin of 16, it is max(24, 64) = 64.
            val bottomPadding = max(
                if (systemBarInsets.bottom == 0) 0 else curtainPaddingBottom,
                systemBarInsets.bottom + contentMargin
            )
            val topPadding = curtainPaddingTop + systemBarInsets.top
            // Extra margin is added only while the keyboard is shown; otherwise the IME bottom
            // stays 0.
            val imeBottomPadding = if (imeInsets.bottom == 0) 0 else imeInsets.bottom + contentMargin

            val paddedIme = Insets.of(imeInsets.left, imeInsets.top, imeInsets.right, imeBottomPadding)
            val paddedSystemBars = Insets.of(systemBarInsets.left, topPadding, systemBarInsets.right, bottomPadding)

            // The padded bar values are written under the status bar type, and the padded IME
            // value replaces the original.
            val paddedInsets = WindowInsetsCompat.Builder(insets)
                .setInsets(WindowInsetsCompat.Type.statusBars(), paddedSystemBars)
                .setInsets(WindowInsetsCompat.Type.ime(), paddedIme)
                .build()

            val group = view as ViewGroup
            val windowInsets = paddedInsets.toWindowInsets()
            // Each child receives the padded insets directly. Returning CONSUMED keeps the
            // framework from dispatching the original insets to them again.
            for (i in 0 until group.childCount) {
                group.getChildAt(i).dispatchApplyWindowInsets(windowInsets)
            }

            return WindowInsetsCompat.CONSUMED
        }
    }

    companion object {
        /**
         * Bundle key for the int array of stack positions.
         */
        const val SAVED_STACK = "SAVED_STACK"
    }
}
