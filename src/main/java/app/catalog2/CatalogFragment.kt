/*
 * Runs a catalog screen: a RecyclerView list with a search sheet and an optional today peek view
 * below it. onCreate sets up the view model holder and feeds the item, tag, pending and selection
 * flows straight into the adapter. onViewCreated binds the views, builds the search sheet callback
 * and turns the view-state flows into view changes. Search mode goes through setSearchActive,
 * which moves the search sheet, the peek latch, the FAB and the list's bottom padding together.
 * getListener and getViewState work only after onCreate has initialized the holder, and
 * setSearchActive needs fabController set through attachFabController first.
 */
package app.catalog2

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.billing2.SkuResult
import app.catalog3.CatalogAdapter
import app.diary.model.Category
import app.insets.InsetsPaddingListener
import app.moods.hideKeyboard
import app.moods.showKeyboard
import app.recipient.BackHandler
import app.recipient.Releasable
import app.recipient.ViewModelHolder
import app.ratings.CatalogSearchDelegate as SearchHelper
import app.ui.sheet.CurtainSheetCallback
import app.ui.sheet.FabVisibilityHost
import app.ui.sheet.SnackbarHelper
import com.google.android.material.bottomsheet.BottomSheetBehavior
import flow.emitValue
import flow.fragmentCollect
import flow.setValue
import flow.viewCollect
import flow.viewObserve
import flow.viewCollectDefault
import io.prirerix.feelingsdiary.R
import io.prirerix.feelingsdiary.screen.main.MainFragment
import io.prirerix.feelingsdiary.view.TouchOverlay
import app.ratings.searchVisibility
import app.catalog3.CatalogItem
import app.events.CatalogEvent
import ui.today.TodayCatalogView

class CatalogFragment : Fragment(R.layout.fragment_catalog),
    BackHandler<CatalogFragment, MainFragment2, CatalogPresenter>,
    View.OnFocusChangeListener,
    TouchOverlay.OverlayTouchListener,
    ConfigurationChangedListener,
    Releasable {

    /**
     * A premium user gets a new blank category posted for editing; otherwise the create-category
     * message shows only when billing returned SkuInfoResult. The method returns false in every
     * case, so the menu event is never reported as consumed.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_root_replenish) {
            val presenter = getListener()
            if (presenter.premiumState.value.isPremium()) {
                // A blank grey category for the user to fill in
                val category = Category(0, -8947849)
                category.title = ""
                category.note = ""
                presenter.editCategoryEvent.post(category, null)
            } else if (presenter.billingService.getResult() is SkuResult.SkuInfoResult) {
                presenter.messages.show(R.string.create_new_category)
            }
        }
        return false
    }

    /**
     * Any touch reaching the overlay collapses the today peek if one is present; the result is
     * false in every case.
     */
    override fun onTouchDown(): Boolean {
        todayPeek?.sizer?.collapse()
        return false
    }

    override fun onPause() {
        super.onPause()
        // If the field had focus, losing it here reaches onFocusChange, which emits false to
        // loadingState.
        etSearch.clearFocus()
    }

    private val searchIconRes: Int = R.drawable.ic_search_selector

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val ratingView = view.findViewById<FrameLayout>(R.id.catalog_rv_emotions_container)
        val touchOverlay = view.findViewById<TouchOverlay>(R.id.catalog_v_overlay)
        bottomSheetContainer = view.findViewById(R.id.catalog_fl_sheet_container)
        llSearchContainer = view.findViewById(R.id.catalog_ll_search)
        rvCatalog = view.findViewById(R.id.catalog_rv)
        etSearch = view.findViewById(R.id.catalog_et_search)
        (parentFragment as MainFragment).attachRecyclerView(rvCatalog)
        rvCatalog.adapter = getCatalogAdapter()
        view.findViewById<CoordinatorLayout>(R.id.catalog_cl)
        // The sheet moves between the collapsed and hidden states given here. Becoming visible
        // shows the keyboard, and becoming hidden leaves search mode and hides the keyboard.
        behaviorSearch = CurtainSheetCallback(llSearchContainer, BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.STATE_HIDDEN) {visible ->
            if(visible) {
                etSearch.showKeyboard()
            } else {
                setSearchActive(false)
                etSearch.hideKeyboard()
            }
        }
        // The search sheet starts collapsed.
        behaviorSearch.collapse()
        InsetsPaddingListener.attach(bottomSheetContainer, applyTopPadding = true, applyBottomPadding = true)
        // setSearchActive later sets the list's bottom padding directly through updatePeekPadding.
        InsetsPaddingListener.attach(rvCatalog, applyTopPadding = true, applyBottomPadding = true)
        etSearch.addTextChangedListener(SearchTextWatcher())
        etSearch.onFocusChangeListener = this
        touchOverlay.onConfigurationChangedListener = this
        viewCollectDefault(getViewState().tagsState, CatalogViewItemsCollector(this, null))
        viewCollectDefault(getViewState().summaryState, CatalogEventCollector(this, null))
        viewCollectDefault(getViewState().dialogState, CatalogLayoutCollector(this, null))
        viewCollectDefault(getViewState().undoState, CatalogUndoSnackbarFunction(this))
        viewCollectDefault(getViewState().diaryUndoState, DiaryUndoSnackbarFunction(this))
        viewCollect(getViewState().loadingState) { isLoading: Boolean ->
            rvCatalog.isEnabled = !isLoading
        }
        viewCollect(getViewState().busyState) { isBusy: Boolean ->
            etSearch.isEnabled = !isBusy
        }
        // The search-mode flag (searchVisibility) opens the search sheet; on an open one (the FAB
        // shows a cross) or false, it closes it.
        viewCollect(getViewState().busyState) { visible -> setSearchActive(visible && !behaviorSearch.isExpanded()) }
        // INVISIBLE keeps the list's layout space while it is empty, unlike GONE.
        viewCollect(getViewState().emptyState) { isEmpty: Boolean ->
            rvCatalog.visibility = if (isEmpty) View.INVISIBLE else View.VISIBLE
        }
        // Every errorState emission opens the category dialog with no category.
        viewCollect(getViewState().errorState) {
            showCategoryDialog(null)
        }
        viewObserve(getViewState().dialogState, false) {
        }
    }

    /**
     * Reached through the touch overlay. It resets the search helper to Idle and sets the search
     * visibility flag to the opposite of changed.
     */
    override fun onConfigurationChanged(changed: Boolean) {
        val searchHelper = getListener().searchHelper
        searchHelper.mode = SearchHelper.Mode.Idle
        searchHelper.owner.searchVisibility().setValue(!changed)
    }

    /**
     * Only the search field is handled; other views fall through the when.
     */
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        when (v.id) {
            R.id.catalog_et_search -> {
                if(!hasFocus) {
                    getListener().state.loadingState.emitValue(false)
                }
            }
        }
    }

    /**
     * Opens the dialog in edit mode with the colour picker, on the parent fragment manager under
     * FavoriteDialog.TAG; a null category is passed when there is none to edit.
     */
    private fun showCategoryDialog(category: Category?) {
        val options = FavoriteDialogOptions().apply {
            this.isEdit = true
            this.category = category
            this.showColorPicker = true
            this.fragmentManager = parentFragmentManager
        }
        val dialog = FavoriteDialog.create(options)
        dialog.show(parentFragmentManager, FavoriteDialog.TAG)
    }

    /**
     * The holder's answer is discarded, so null is always returned.
     */
    override fun isBackEnabled(): Boolean? {
        viewModelStore.isBackEnabled()
        return null
    }

    /**
     * An open search sheet wins over the peek, so back closes search first. With no search open,
     * back collapses an expanded peek. True means the press was consumed; a collapsed peek or no
     * peek gives false.
     */
    override fun canHandleBack(): Boolean {
        return if(behaviorSearch.isExpanded()) {
            setSearchActive(false)
            true
        } else if(todayPeek != null) {
            if(todayPeek?.sizer?.isExpanded() == true) {
                todayPeek?.sizer?.collapse()
                true
            } else {
                false
            }
        } else {
            false
        }
    }

    override fun release() { }

    /**
     * Only TodayCatalogView children of the sheet container receive the list; other children are
     * skipped.
     */
    private fun setEmotions(emotions: List<EmotionState>) {
        bottomSheetContainer.children.forEach {
            (it as? TodayCatalogView)?.also { view ->
                view.emotionAdapter.setEmotions(emotions)
            }
        }
    }

    override fun getSearchIcon(): Int {
        return searchIconRes
    }

    override fun attachFabController(controller: FabVisibilityHost) {
        fabController = controller
    }

    /**
     * Gives access to the presenter and the view model once initialize has run in onCreate.
     */
    private val viewModelStore = ViewModelHolder<CatalogFragment, MainFragment2, CatalogPresenter>()

    fun getCatalogAdapter(): CatalogAdapter {
        return adapter
    }

    /**
     * Built on first access without locking, so every access must come from one thread; it needs
     * resources, so the fragment must already be attached.
     */
    private val adapter: CatalogAdapter by lazy(LazyThreadSafetyMode.NONE) {
        CatalogAdapter(false, resources)
    }

    fun getListener(): CatalogPresenter {
        return viewModelStore.getPresenter2()
    }

    fun getViewState(): MainFragment2 {
        return viewModelStore.viewModel
    }

    /**
     * The holder is initialized before the adapter is wired to the presenter. These flows use
     * fragmentCollect and are set up here, before any view exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModelStore.initialize(
            fragment = this,
            viewModelClass = MainFragment2::class,
            savedState = savedInstanceState
        )
        getCatalogAdapter().catalogListener = getListener()
        getCatalogAdapter().tagProvider = getListener()
        fragmentCollect(getViewState().itemsState) { state: CatalogItemsMap ->
            adapter.setItems(state)
        }
        fragmentCollect(getViewState().itemTagsState) { tags: CatalogSyncTuple ->
            adapter.setSyncItems(tags)
        }
        fragmentCollect(getViewState().pendingItemsState) { items: List<CatalogItem> ->
            adapter.setRefreshItems(items)
        }
        fragmentCollect(getViewState().moodState) { event: CatalogEvent ->
            adapter.setSelection(event)
        }
    }


    /**
     * Each finished edit passes the whole text, or null, to the presenter's search; requireContext
     * throws if the fragment is detached. Clearing a non-empty field in setSearchActive also
     * triggers a search this way.
     */
    inner class SearchTextWatcher: TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
        override fun afterTextChanged(s: Editable?) {
            getListener().search(requireContext(), s?.toString())
        }
    }

    private lateinit var etSearch: EditText
    private lateinit var rvCatalog: RecyclerView
    lateinit var bottomSheetContainer: CoordinatorLayout
    /**
     * Null when there is no peek view; back handling, padding and peek height all branch on it.
     */
    @JvmField var todayPeek: TodayCatalogView? = null
    private lateinit var llSearchContainer: LinearLayout
    private lateinit var behaviorSearch: CurtainSheetCallback
    lateinit var fabController: FabVisibilityHost
    @JvmField val fabAttacher = SnackbarHelper(this)

    /**
     * The base is a quarter content margin, plus the peek height when a peek exists or when the
     * search sheet is expanded without one. Both branches add the same amount, so with, say, 4 px
     * and 56 px the list gets 60 px in those cases and 4 px otherwise.
     */
    fun updatePeekPadding() {
        var paddingHeight = resources.getDimensionPixelSize(R.dimen.content_margin_quarter)
        if(todayPeek == null && behaviorSearch.isExpanded()) {
            paddingHeight += resources.getDimensionPixelSize(R.dimen.today_peek_height)
        } else if(todayPeek != null) {
            paddingHeight += resources.getDimensionPixelSize(R.dimen.today_peek_height)
        }
        rvCatalog.setPaddingRelative(
            rvCatalog.paddingStart,
            rvCatalog.paddingTop,
            rvCatalog.paddingEnd,
            paddingHeight
        )
    }

    /**
     * Active hides the peek's latch and shows the search latch, and the reverse when inactive. The
     * query is cleared either way, and the field is enabled only while active. The FAB's visible
     * flag follows active, and show is called in both cases. Padding is recomputed last, after the
     * sheet state change was requested.
     */
    fun setSearchActive(active: Boolean) {
        todayPeek?.sizer?.setLatchVisible(!active)
        behaviorSearch.setLatchVisible(active)
        etSearch.text.clear()
        etSearch.let {
            it.isEnabled = active
            if(active) {
                behaviorSearch.setBehaviorState(behaviorSearch.expandedState)
            } else {
                behaviorSearch.collapse()
            }
        }
        fabController.setVisible(active)
        fabController.show()
        updatePeekPadding()
    }

    /**
     * Returns 0 when search is not expanded and there is no peek; otherwise it returns the peek
     * height dimension in pixels.
     */
    override fun getPeekHeight(): Float {
        if(!behaviorSearch.isExpanded() && todayPeek == null) {
            return 0.0f
        }
        return resources.getDimension(R.dimen.today_peek_height)
    }

}
