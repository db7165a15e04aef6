/*
 * Shows the "felt today" grid in a sheet at the back of a CoordinatorLayout. It inflates the
 * layout at child index 0, connects a DiaryAdapter to the grid and controls the frame through a
 * CurtainSheetCallback. The sheet's expand and slide events hide or reset the host's FAB.
 * Coordinator layout changes and grid children attaching or detaching each post an update. Sheet
 * state changes recompute the grid's span count. Initializers run in source order, so each later
 * block uses views found earlier.
 */
package ui.today

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.w0_2
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.diary.adapter.DiaryAdapter
import app.diary.adapter.ItemListener
import app.ui.sheet.CurtainSheetCallback
import app.ui.sheet.FabVisibilityHost
import io.prirerix.feelingsdiary.R

class TodayCatalogView(
    private val coordinatorLayout: CoordinatorLayout,
    private val callbacks: FabVisibilityHost,
    listener: ItemListener,
) : View.OnLayoutChangeListener {

    private val resources = coordinatorLayout.resources
    /**
     * Created before the first init block, which assigns its listener.
     */
    @JvmField val adapter = DiaryAdapter()
    @JvmField val root = LayoutInflater.from(coordinatorLayout.context)
        .inflate(R.layout.layout_felt_today, coordinatorLayout, false)

    init {
        // Index 0 draws the peek beneath the coordinator's other children.
        coordinatorLayout.addView(root, 0)
        coordinatorLayout.addOnLayoutChangeListener(this)
        adapter.listener = listener
        root.findViewById<TextView>(R.id.catalog_tv_today)
    }

    private val placeholderView: TextView = root.findViewById(R.id.catalog_tv_today_placeholder)
    /** The placeholder, under the name the catalog page's collectors read. */
    @JvmField val emptyView: TextView = placeholderView
    @JvmField val recyclerView: RecyclerView = root.findViewById(R.id.catalog_rv_today)
    private val frameLayout: FrameLayout = root.findViewById(R.id.catalog_fl_today)
    /**
     * The cast requires the layout XML to give this RecyclerView a GridLayoutManager.
     */
    private val layoutManager =
        recyclerView.layoutManager as GridLayoutManager

    init {
        with(recyclerView) {
            adapter = this@TodayCatalogView.adapter
            // Without an item animator, changes to the list are redrawn without animation.
            itemAnimator = null
        }
        placeholderView.visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE
    }

    /**
     * When the sheet reports it is not expanded, the host's FAB state is reset.
     */
    val sizer: CurtainSheetCallback = CurtainSheetCallback(frameLayout, 3, 4) { expanded ->
        if (!expanded) callbacks.reset()
    }

    init {
        sizer.slideListener = {
            callbacks.hide()
        }
        // The sheet starts collapsed.
        sizer.collapse()
        // Attaching or detaching a child changes what the grid shows, so each one schedules an
        // update.
        val layoutChangeListener = object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(child: View) {
                scheduleUpdate()
            }

            override fun onChildViewDetachedFromWindow(child: View) {
                scheduleUpdate()
            }
        }
        recyclerView.addOnChildAttachStateChangeListener(layoutChangeListener)
        // newState is used as a size in pixels, and the adapter, span-size lookup and layout
        // manager all get the same span count. Example: newState 400 with an 8 px half margin
        // gives 392 / 16 = 24 spans under integer division.
        sizer.stateListener = { newState ->
            val spaceAvailable = newState - resources.getDimensionPixelSize(R.dimen.content_margin_half)
            // one span per 16 px of the remaining size
            val spanCount = spaceAvailable / 16
            adapter.spanCount = spanCount
            adapter.spanSizeLookup?.let {
                it.spanCount = spanCount
            }
            layoutManager.spanCount = spanCount
            adapter.notifyDataSetChanged()
        }
    }

    /** The list of the peek, under the name the catalog page uses. */
    val emotionAdapter: DiaryAdapter
        get() = adapter

    /** Brings the peek in line with its list: the placeholder shows while the list is empty. */
    fun update() {
        placeholderView.visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE
        // Resyncs the sheet's latch offset after the placeholder may have shown or hidden.
        sizer.syncLatchOffset()
    }

    fun scheduleUpdate() {
        // Posting defers the work to the coordinator's message queue, so it runs after the current
        // layout or attach pass.
        coordinatorLayout.post(w0_2(this))
    }

    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        // Every layout change posts its own update; nothing here merges them.
        scheduleUpdate()
    }

}
