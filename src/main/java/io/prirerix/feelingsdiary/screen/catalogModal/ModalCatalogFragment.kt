/*
 * Shows a modal catalog of emotions in a list where the user picks one, or marks several when the
 * view model's multiSelect flag is set, with a search bar that slides up from the bottom. onCreate
 * sets up the view model holder and the adapter, and feeds filtered items to the adapter;
 * onViewCreated binds views, applies window insets, tints the search button, builds the sheet
 * callback and connects view model flows to collectors. User actions go to the presenter, and
 * setSearchMode is the one place that opens or closes search. Back presses first close an open
 * search through canHandleBack.
 */
package io.prirerix.feelingsdiary.screen.catalogModal

import app.catalog.CatalogHeaderCollector
import app.catalog.CatalogItemsCollector
import app.catalog.CatalogModalViewModel
import app.catalog.FilterStateCollector
import app.catalog.ModalCatalogPresenter
import app.catalog.SelectionCollector
import app.catalog.ShowFavoriteTipFunction
import app.catalog3.CatalogAdapter
import app.insets.InsetsPaddingListener
import app.insets.attach
import app.insets.WindowInsetsListener
import app.moods.getThemeColor
import utils.hide
import utils.show
import app.recipient.BackHandler
import app.recipient.ViewModelHolder
import app.ui.sheet.CurtainSheetCallback
import app.ui.sheet.expand
import app.ui.sheet.setEnabled
import app.ui.sheet.shouldIntercept
import app.ui.sheet.FabScrollListener
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.graphics.ColorUtils
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import flow.fragmentCollect
import flow.viewCollectDefault
import io.prirerix.feelingsdiary.R
import shadow.EgvShadowHelper
import shadow.bindTo

internal class ModalCatalogFragment : Fragment(), BackHandler<ModalCatalogFragment, CatalogModalViewModel, ModalCatalogPresenter>, View.OnFocusChangeListener {

  /**
   * Must be initialized in onCreate before listener, presenter or viewModel are read, since each
   * getter reads from it on every access.
   */
  private val viewModelHolder = ViewModelHolder<ModalCatalogFragment, CatalogModalViewModel, ModalCatalogPresenter>()

  val listener get() = viewModelHolder.presenter

  /** The presenter, under the name the screen's click listener reads. */
  val presenter get() = listener

  val viewModel get() = viewModelHolder.viewModel

  lateinit var toolbar: Toolbar
  lateinit var rvEmotions: RecyclerView
  lateinit var llSearchContainer: LinearLayout
  lateinit var flFabContainer: ConstraintLayout
  lateinit var fabSearch: FloatingActionButton
  lateinit var clControls: CoordinatorLayout
  lateinit var etSearch: EditText

  lateinit var catalogAdapter: CatalogAdapter
  lateinit var behaviorSearch: CurtainSheetCallback

  /**
   * Kept so that setSearchMode can add extra bottom padding to the list on top of the inset
   * padding.
   */
  lateinit var rvEmotionsController: InsetsPaddingListener

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Has to run before the adapter is built, because the adapter reads viewModel.multiSelect.
    viewModelHolder.initialize(this, CatalogModalViewModel::class, savedInstanceState)

    // The adapter is a field set in onCreate rather than in onViewCreated, so the same instance is
    // reattached each time the view is created again.
    catalogAdapter = CatalogAdapter(viewModel.multiSelect, this.resources)
    catalogAdapter.catalogListener = listener
    fragmentCollect(viewModel.filteredItems) { items -> catalogAdapter.updateItems(items) }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    return inflater.inflate(R.layout.fragment_catalog_modal, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    toolbar = view.findViewById(R.id.catalog_toolbar)
    clControls = view.findViewById(R.id.catalog_cl_controls)
    llSearchContainer = view.findViewById(R.id.catalog_ll_search)
    flFabContainer = view.findViewById(R.id.catalog_fl_fab)
    rvEmotions = view.findViewById(R.id.catalog_rv)
    val contentFrame: FrameLayout = view.findViewById(android.R.id.content)
    fabSearch = view.findViewById(R.id.catalog_fab_search)
    etSearch = view.findViewById(R.id.catalog_et_search)
    val egvShadow = view.findViewById<View>(R.id.catalog_egv)
    val shadow = EgvShadowHelper(egvShadow)
    shadow bindTo rvEmotions

    rvEmotions.adapter = catalogAdapter

    val content = view as ViewGroup

    ViewCompat.setOnApplyWindowInsetsListener(view, WindowInsetsListener(null, null))

    // Each view takes inset padding only on the sides named; the list's listener is the only one
    // kept.
    InsetsPaddingListener.attach(toolbar, paddingStart = true, paddingTop = true, paddingEnd = true)
    rvEmotionsController = InsetsPaddingListener.attach(rvEmotions, paddingStart = true, paddingEnd = true, paddingBottom = true)
    InsetsPaddingListener.attach(flFabContainer, paddingStart = true, paddingEnd = true, paddingBottom = true)
    InsetsPaddingListener.attach(clControls, paddingStart = true, paddingEnd = true, marginBottom = true)
    InsetsPaddingListener.attach(llSearchContainer, paddingBottom = true)

    val sheetLayout: ConstraintLayout = view.findViewById(R.id.catalog_cl)

    // In multi-select mode the title asks to mark emotions and the done menu is inflated, so the
    // done item only exists in that mode.
    val titleRes = if (viewModel.multiSelect) R.string.title_mark_emotions else R.string.title_pick_an_emotion
    toolbar.setTitle(titleRes)
    if (viewModel.multiSelect) {
      toolbar.inflateMenu(R.menu.modal_catalog)
    }
    toolbar.setOnMenuItemClickListener { item -> onOptionsItemSelected(item) }

    val tintControl = requireContext().getThemeColor(android.R.attr.textColorPrimary)
    fabSearch.imageTintList = ColorStateList.valueOf(tintControl)
    val bgBottom = requireContext().getThemeColor(android.R.attr.colorBackground)
    // The theme's colorPrimaryLite is composited over the background colour, so a translucent
    // accent becomes an opaque fill for the button.
    val bgSearch = ColorUtils.compositeColors(requireContext().getThemeColor(R.attr.colorPrimaryLite), bgBottom)
    fabSearch.backgroundTintList = ColorStateList.valueOf(bgSearch)

    rvEmotions.addOnScrollListener(FabScrollListener(fabSearch))

    // The callback reports whether search is showing. On false it calls setSearchMode(false),
    // which clears the text and collapses the sheet.
    behaviorSearch = CurtainSheetCallback(llSearchContainer, 4, 5) { search: Boolean ->
      if (search) {
        etSearch.show()
      } else {
        setSearchMode(false)
        etSearch.hide()
      }
    }

    toolbar.setNavigationOnClickListener { listener.onActionBack() }
    fabSearch.setOnClickListener { listener.onActionSearch() }
    etSearch.addTextChangedListener(SearchTextWatcher())

    etSearch.onFocusChangeListener = this
    // Search starts collapsed on every view creation.
    behaviorSearch.collapse()

    viewCollectDefault(viewModel.catalogItems, CatalogItemsCollector(this, null))
    viewCollectDefault(viewModel.tagItems, CatalogHeaderCollector(this, null))
    viewCollectDefault(viewModel.loadingState, FilterStateCollector(this, null))
    viewCollectDefault(viewModel.searchState, SelectionCollector(this, null))
    viewCollectDefault(viewModel.closeEvent, ShowFavoriteTipFunction(this))
  }

  override fun onPause() {
    super.onPause()

    // Clearing focus here makes onFocusChange see hasFocus false, so the presenter clears the
    // filter when the screen pauses.
    etSearch.clearFocus()
  }

  override fun onFocusChange(v: View, hasFocus: Boolean) {
    /* When the search field loses focus, reset the filter state */
    if (v.id == R.id.catalog_et_search && !hasFocus) listener.postOnClearFilter()
  }

  /**
   * Returns false even after handling done, so the click is not reported as consumed.
   */
  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    if (item.itemId == R.id.menu_catalog_done) {
      listener.onActionDone()
    }
    return false
  }

  /**
   * The text is cleared in both modes. Clearing a non-empty query goes through SearchTextWatcher,
   * so the presenter receives the emptied text.
   */
  fun setSearchMode(search: Boolean) {
    fabSearch.isActivated = search
    etSearch.text.clear()
    etSearch.isEnabled = search

    if (search) {
      behaviorSearch.expand()
    } else {
      behaviorSearch.collapse()
    }
    behaviorSearch.setEnabled(search)

    // Open search lifts content by the bar's height less its inset padding. For example, height
    // 120 and paddingBottom 48 give 72; closed search gives 0.
    val searchMarginBottomDelta =
        if (search) llSearchContainer.height - llSearchContainer.paddingBottom
        else 0

    val contentMarginHalf =
        resources.getDimensionPixelSize(R.dimen.content_margin_half)

    // With a half margin of 8 and a delta of 72, the list gets 80 extra bottom padding; when
    // closed it gets just 8.
    rvEmotionsController.notifyAndAddPadding(
        contentMarginHalf + searchMarginBottomDelta
    )

    /* Move the search button above the expanded search bar */
    val margins = fabSearch.layoutParams as ViewGroup.MarginLayoutParams
    // When closed, the button's bottom margin equals its end margin; when open it is raised by the
    // same delta as the list.
    margins.bottomMargin = margins.marginEnd + searchMarginBottomDelta
    fabSearch.layoutParams = margins
  }

  /** The search state of the view model: true opens the search bar, false closes it. */
  fun applyFilterState(enabled: Boolean) = setSearchMode(enabled)

  /**
   * Reads shouldIntercept before setSearchMode(false) collapses the sheet. Read afterwards, it
   * would report collapsed. Returns true, consuming back, only when search was showing.
   */
  override fun canHandleBack(): Boolean {
    /* If Search is expanded; collapse it */
    val screenContainsControls = behaviorSearch.shouldIntercept()
    // Runs whether or not search was open, so back also clears any query text.
    setSearchMode(false)

    return screenContainsControls
  }

  inner class SearchTextWatcher : TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

    }

    override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

    }

    override fun afterTextChanged(editable: Editable?) {
      // Forwards the whole current text after each edit, or null when the editable is null.
      listener.onSearchTextChanged(requireContext(), editable?.toString())
    }
  }

  /**
   * Asks the holder, but always returns null whatever the holder answers.
   */
  override fun isBackEnabled(): Boolean? {
    viewModelHolder.isBackEnabled()
    return null
  }

  companion object {
    /**
     * Exposes the constant as a static field to Java callers.
     */
    @JvmField
    val DEFAULT_VALUE = 0
  }
}
