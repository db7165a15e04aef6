/*
 * Shows diary cards in a grid RecyclerView, feeding it from the state held by the view-model
 * holder and passing user actions to the presenter. onCreate must run first: it initializes the
 * holder, which the presenter and state getters read, and registers the adapter observer that
 * shows the placeholder text while the list is empty. onViewCreated binds the views and collects
 * the state flows. The one-shot flags (scroll to top, layout request, catalog undo) are handled
 * and then reported back to the presenter. Snackbars go through a controller that is supplied from
 * outside through setController.
 */
package app.diary.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.recipient.BackHandler
import app.recipient.NavigationHost
import app.recipient.Releasable
import app.recipient.ViewModelHolder
import app.curtain.LayoutChangeListener
import app.insets.InsetsPaddingListener
import app.insets.WindowInsetsListener
import app.diary.adapter.DiaryAdapter
import app.ui.sheet.Controller
import app.ui.sheet.SnackbarHelper
import app.ui.sheet.calculateRevealInfo
import com.google.android.material.snackbar.Snackbar
import flow.collectLatestLifecycleFlow
import flow.viewCollect
import flow.viewCollectDefault
import io.prirerix.feelingsdiary.R
import io.prirerix.feelingsdiary.screen.main.MainFragment

class DiaryFragment :
    Fragment(R.layout.fragment_diary),
    FabIconHost,
    BackHandler<DiaryFragment, DiaryState, DiaryPresenter>,
    Releasable {

    private val mviDelegate = ViewModelHolder<DiaryFragment, DiaryState, DiaryPresenter>()

    @DrawableRes override val fabIconRes = R.drawable.ic_add

    private lateinit var tvPlaceholder: TextView
    lateinit var rvDiary: RecyclerView
    private lateinit var gridLayoutManager: GridLayoutManager
    @JvmField val diaryAdapter = DiaryAdapter()
    /**
     * Runs on adapter data changes: the placeholder is visible only while itemCount is 0. It reads
     * tvPlaceholder, which is assigned in onViewCreated.
     */
    private val adapterObserver = DiaryAdapterObserver {
        tvPlaceholder.visibility = if (diaryAdapter.itemCount == 0) View.VISIBLE else View.GONE
    }
    /**
     * Applied to the layout manager only in onViewCreated, so a new value takes effect when the
     * view is next created.
     */
    var spanCount = 3
    @JvmField val controllerHelper = SnackbarHelper(this)
    /**
     * Stays null until setController is called, so the snackbar calls below do nothing before
     * then.
     */
    private var controller: Controller? = null

    /** The list's adapter and layout manager, as LayoutChangeListener updates them. */
    val adapter: DiaryAdapter
        get() = diaryAdapter

    val diaryLayoutManager: GridLayoutManager
        get() = gridLayoutManager

    val presenter: DiaryPresenter
        get() = mviDelegate.presenter

    val state: DiaryState
        get() = mviDelegate.viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mviDelegate.initialize(this, DiaryState::class, savedInstanceState)
        diaryAdapter.listener = presenter
        // The observer is registered in onCreate and removed in onDestroy, so it lasts as long as
        // the fragment, not just its view.
        diaryAdapter.registerAdapterDataObserver(adapterObserver)
    }

    override fun onDestroy() {
        super.onDestroy()
        diaryAdapter.unregisterAdapterDataObserver(adapterObserver)
    }

    override fun onDestroyView() {
        // The adapter is a fragment field that outlives the view, so it is detached before the
        // view goes away.
        rvDiary.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ViewCompat.setOnApplyWindowInsetsListener(view as ViewGroup, WindowInsetsListener(null, null))
        tvPlaceholder = view.findViewById(R.id.diary_tv_placeholder)
        rvDiary = view.findViewById<RecyclerView>(R.id.diary_rv_diary).apply {
            (parentFragment as MainFragment).attachScrollListeners(this)
        }
        // The layout manager comes from the layout file and must be a GridLayoutManager.
        gridLayoutManager = rvDiary.layoutManager as GridLayoutManager
        gridLayoutManager.spanCount = spanCount
        rvDiary.adapter = diaryAdapter
        ViewCompat.setOnApplyWindowInsetsListener(
            rvDiary,
            InsetsPaddingListener(rvDiary, true, false, true, false, true, false, null)
        )
        viewCollect(state.items, collector = diaryAdapter::setItems)
        // A note changed elsewhere (the editor) is rebound in place on its card.
        viewCollectDefault(state.searchEvent, CollectItemsContinuation(this, null))
        // UndoDeleteAction is the only action handled; any other action falls through the when
        // unhandled. Choosing undo inserts the deleted card back through the presenter.
        collectLatestLifecycleFlow(state.actions, false) {
            when (it) {
                is UndoDeleteAction -> {
                    controllerHelper.undoDelete(it.deletedCard) { card ->
                        presenter.insertBack(card)
                    }
                }
            }
        }
        // Acts only on true, then calls scrollToTopDone; layoutRequest below follows the same
        // pattern.
        viewCollect(state.scrollToTop) {
            if (it) {
                rvDiary.scrollToPosition(0)
                presenter.scrollToTopDone()
            }
        }
        viewCollect(state.layoutRequest) {
            if (it) {
                rvDiary.requestLayout()
                presenter.layoutRequested()
            }
        }
        viewCollect(state.catalogUndo) {
            // True shows a short snackbar with an undo action; false dismisses any snackbar.
            // catalogUndoShown is called in both cases.
            if (it) controller?.showSnackbar(
                R.string.removed_from_catalog,
                Snackbar.LENGTH_SHORT,
                R.string.undo
            ) {
                presenter.undoRemoveFromCatalog()
            } else {
                controller?.dismissSnackbar()
            }
            presenter.catalogUndoShown()
        }
        // The listener receives this fragment and uses its adapter, diaryLayoutManager and
        // updateDecorationMargin.
        rvDiary.addOnLayoutChangeListener(LayoutChangeListener(this))
    }

    // Opens the editing tip, revealed around the third card of the diary
    override fun release() {
        if (!state.tipAvailable) return
        // Returns without doing anything when fewer than three children are laid out or when no
        // reveal geometry can be calculated.
        val anchorView = rvDiary.getChildAt(2) ?: return
        val revealInfo = anchorView.calculateRevealInfo(requireView().height) ?: return
        val presenter = this.presenter
        // Navigation happens only once the presenter reports that the tip has not been shown yet.
        if (!presenter.tipShown) {
            presenter.router.navigateTo(
                R.id.tipFragment,
                Bundle().also {
                    // The tip screen receives the presenter's class name, the reveal circle's
                    // center and radius, and the text resources.
                    it.putString("RECIPIENT", presenter.simpleClassName())
                    it.putInt("KEY_CENTER_X", revealInfo.centerX)
                    it.putInt("KEY_CENTER_Y", revealInfo.centerY)
                    it.putFloat("KEY_RADIUS", revealInfo.radius)
                    it.putInt("KEY_MESSAGE_ID", R.string.tip_how_to_edit)
                    it.putInt("KEY_BUTTON_ID", R.string.got_it)
                },
                NavOptions.Builder()
                    .setLaunchSingleTop(true)
                    .setPopEnterAnim(R.anim.fragment_nothing)
                    .setPopExitAnim(R.anim.fragment_exit_scale)
                    .build()
            )
        }
    }

    /**
     * longClick is ignored, so both a short and a long click open the editor with an empty bundle.
     */
    override fun onFabClick(longClick: Boolean) {
        presenter.router.navigateTo(R.id.editorFragment, Bundle(), NavigationHost.DEFAULT_NAV_OPTIONS)
    }

    override fun isBackEnabled(): Boolean? = mviDelegate.isBackEnabled()

    override fun canHandleBack(): Boolean = mviDelegate.canHandleBack()

    override fun setController(controller: Controller) {
        this.controller = controller
    }

    /**
     * After the span count changed (LayoutChangeListener): the cached span positions are dropped
     * and the cards are laid out again with their margins.
     */
    fun updateDecorationMargin() {
        // The span index cache is cleared first so that the next layout recomputes positions with
        // the new span count.
        gridLayoutManager.spanSizeLookup.invalidateSpanIndexCache()
        rvDiary.invalidateItemDecorations()
        rvDiary.requestLayout()
    }

}
