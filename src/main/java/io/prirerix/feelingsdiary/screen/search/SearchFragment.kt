/*
 * Fragment that shows the diary search screen: typed text goes to the presenter, and the
 * presenter's state flows are mirrored into the view, namely the list items, a rotating progress
 * icon, an empty-result label, the filter curtain's selection and the filter icon's active look.
 * The presenter and screen state are both reached through one holder, which onCreate initializes
 * before anything reads them. The list adapter lives as long as the fragment, while the binding
 * and layout manager are replaced with each new view. One-off events from the state are run
 * against the fragment through the SearchEvent.invoke extension at the end.
 */
package io.prirerix.feelingsdiary.screen.search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import gradient.EdgeGradientHelper
import io.prirerix.feelingsdiary.R
import app.curtain.ClickHandler
import app.curtain.LayoutChangeListener
import app.diary.SearchPresenter
import app.diary.SearchScreen
import app.diary.adapter.DiaryAdapter
import app.filter.SearchFilterCurtain
import app.insets.InsetsPaddingListener
import app.insets.WindowInsetsListener
import app.moods.hideKeyboard
import app.recipient.BackHandler
import app.recipient.ViewModelHolder
import io.prirerix.feelingsdiary.app.view.coroutine.ColoredDrawable
import io.prirerix.feelingsdiary.databinding.FragmentSearchBinding
import flow.viewCollect
import app.billing2.filtered
import app.events.SearchEvent

class SearchFragment : Fragment(R.layout.fragment_search), BackHandler<SearchFragment, SearchScreen, SearchPresenter> {

    /**
     * viewModel and state both read through this holder, so neither may be touched before
     * delegate.initialize runs in onCreate.
     */
    private val delegate =
        ViewModelHolder<SearchFragment, SearchScreen, SearchPresenter>()

    val viewModel: SearchPresenter
        get() = delegate.presenter

    val state: SearchScreen
        get() = delegate.viewModel

    lateinit var binding: FragmentSearchBinding

    lateinit var layoutManager: GridLayoutManager

    /**
     * Loaded lazily because requireContext only works once the fragment is attached; the NONE mode
     * means no locking around the first load.
     */
    private val rotateAnimationLazy by lazy(LazyThreadSafetyMode.NONE) {
        AnimationUtils.loadAnimation(requireContext(), R.anim.rotate)
    }

    /**
     * One shared Animation instance, started at view creation and again each time loading turns
     * true.
     */
    val rotate get() = rotateAnimationLazy

    private lateinit var menuIcon: ColoredDrawable

    private lateinit var filterCurtain: SearchFilterCurtain


    /**
     * Created once per fragment, so it outlives each view; it is public as a field so
     * SearchEvent.invoke can update it.
     */
    @JvmField val adapter = DiaryAdapter()

    /** The list's layout manager, as LayoutChangeListener updates it. */
    val diaryLayoutManager: GridLayoutManager
        get() = layoutManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must come first: the adapter listener and the filter curtain below both read viewModel
        // through the delegate.
        delegate.initialize(this, SearchScreen::class, savedInstanceState)

        adapter.listener = viewModel

        // Repeats without end so the progress icon keeps turning until the loading collector calls
        // clearAnimation.
        rotate.repeatCount = Animation.INFINITE
        rotate.repeatMode = Animation.RESTART
        filterCurtain = SearchFilterCurtain(requireContext(), viewModel)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_search_filter -> {
                // The keyboard is hidden before the curtain opens; any other menu item returns
                // false and stays unhandled.
                hideKeyboard(requireView())
                viewModel.openFilterCurtain(R.layout.curtain_search_filter)
                true
            }
            else -> false
        }
    }

    override fun onDestroyView() {
        // Detaches the fragment-scoped adapter from the RecyclerView that is being destroyed.
        binding.searchRecycler.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentSearchBinding.bind(view)

        ViewCompat.setOnApplyWindowInsetsListener(view, WindowInsetsListener(null, null))
        ViewCompat.setOnApplyWindowInsetsListener(binding.searchFlConfig, WindowInsetsListener(null, null))
        // The toolbar takes the top inset and the list the bottom inset; both take the side
        // insets.
        InsetsPaddingListener.applyInsetsPadding(binding.searchToolbar, left = true, top = true, right = true)
        InsetsPaddingListener.applyInsetsPadding(binding.searchRecycler, left = true, right = true, bottom = true)

        binding.searchToolbar.setOnMenuItemClickListener(::onOptionsItemSelected)
        binding.searchToolbar.setNavigationOnClickListener(ClickHandler(this))

        val menuItem = binding.searchToolbar.menu.findItem(R.id.menu_search_filter)
        // Kept in a field so the config collector can switch its active look with the filter
        // state.
        menuIcon = ColoredDrawable(requireContext(), menuItem.icon, R.color.red, false)
        menuItem.icon = menuIcon

        // Only the topmost visible fragment takes the input focus
        if (delegate.isTopFragment(this)) {
            // Posting delays the focus request until the field has been attached and laid out.
            binding.searchField.post { binding.searchField.requestFocus() }
        }

        binding.searchField.addTextChangedListener(SearchTextWatcher())
        binding.searchIvProgress.startAnimation(rotate)
        EdgeGradientHelper(binding.searchEgv).attachTo(binding.searchRecycler)

        binding.searchRecycler.adapter = adapter
        // The cast requires the layout to give the list a GridLayoutManager. It is assigned before
        // the layout-change listener is added, because updateMargins reads it.
        layoutManager = binding.searchRecycler.layoutManager as GridLayoutManager

        binding.searchRecycler.addOnLayoutChangeListener(LayoutChangeListener(this))

        // Config is collected twice: here for the curtain's selection, and again below for the
        // icon's look.
        viewCollect(state.config) { config ->
            filterCurtain.getAdapter().setSelection(config)
        }

        viewCollect(state.items) { items ->
            adapter.submitList(items)
        }

        viewCollect(state.loading) { loading ->
            binding.searchIvProgress.isVisible = loading
            if (loading)
                // When loading ends the animation is cleared as well as hidden, so the icon does
                // not keep rotating out of sight.
                binding.searchIvProgress.startAnimation(rotate)
            else
                binding.searchIvProgress.clearAnimation()
        }

        viewCollect(state.empty) { empty ->
            binding.searchTvNothing.isVisible = empty
        }

        // The filter curtain's page is shown by the curtain that answers the filter's recipient id.
        viewCollect(state.searchState) { listener ->
            if (listener != null) filterCurtain.setListener(listener)
        }

        viewCollect(state.config) { searchState ->
            menuIcon.setIsActived(searchState.filtered)
        }

        // Each event runs through SearchEvent.invoke against this fragment.
        viewCollect(state.events, false) { action ->
            action.invoke(this@SearchFragment)
        }

    }

    override fun isBackEnabled(): Boolean? {
        // Hands back handling to the delegate and returns null instead of a yes or no.
        delegate.handleBack()
        return null
    }

    override fun canHandleBack(): Boolean {
        delegate.onBackPressed()
        return false
    }

    inner class SearchTextWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            // Every edit sends the whole text; a null Editable is sent as an empty string.
            viewModel.preprocessInput(s?.toString() ?: "")
        }

    }

    /**
     * After the span count changed (LayoutChangeListener): the cached span positions are dropped
     * and the cards are laid out again with their margins.
     */
    fun updateMargins() {
        // Span indices cached for the old span count are dropped before decorations and layout are
        // redone.
        layoutManager.spanSizeLookup.invalidateSpanIndexCache()
        binding.searchRecycler.invalidateItemDecorations()
        binding.searchRecycler.requestLayout()
    }
}

/**
 * A search event as the action it runs against the fragment: an updated note is redrawn in its
 * row, closing redraws the whole list, and any other event does nothing.
 */
operator fun SearchEvent.invoke(fragment: SearchFragment) {
    // An updated note refreshes only its row, while closing redraws the whole list.
    when (this) {
        is SearchEvent.SearchEventItemUpdated -> fragment.adapter.updateItem(item)
        is SearchEvent.SearchEventClosed -> fragment.adapter.notifyDataSetChanged()
        else -> Unit
    }
}
