package app.catalog3.helper

import android.content.res.Resources
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.catalog3.CatalogItem

/**
 * Span sizes of the catalog on its 64-span grid: emotions and favourites share a row, as many as
 * fit the list's width; categories, titles and the bookmark take a whole row. It recalculates
 * when the list's width changes.
 */
class ItemDecorator(
    private val adapter: RecyclerView.Adapter<*>,
    private val displayItems: ArrayList<CatalogItem>,
    private val resources: Resources,
) : GridLayoutManager.SpanSizeLookup(), View.OnLayoutChangeListener {

    /** The spans one emotion takes (64 divided by the emotions in a row). */
    @JvmField
    var itemsShownInRow = SPANS / 2

    private var width = 0

    override fun getSpanSize(position: Int): Int {
        return when (displayItems[position]) {
            is CatalogItem.EmotionItem, is CatalogItem.FavoriteEmotionItem -> itemsShownInRow
            else -> SPANS
        }
    }

    fun recalculate(recyclerView: RecyclerView?) {
        val listWidth = recyclerView?.let { it.width - it.paddingLeft - it.paddingRight } ?: 0
        if (listWidth <= 0 || listWidth == width) return
        width = listWidth
        val inRow = (listWidth / (MIN_EMOTION_WIDTH_DP * resources.displayMetrics.density)).toInt()
            .coerceIn(1, MAX_IN_ROW)
        val span = SPANS / inRow
        if (span != itemsShownInRow) {
            itemsShownInRow = span
            invalidateSpanIndexCache()
            recyclerView?.post { adapter.notifyDataSetChanged() }
        }
    }

    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,
    ) {
        if (right - left != oldRight - oldLeft) {
            recalculate(v as? RecyclerView)
        }
    }

    private companion object {
        const val SPANS = 64
        const val MAX_IN_ROW = 8
        const val MIN_EMOTION_WIDTH_DP = 120
    }
}
