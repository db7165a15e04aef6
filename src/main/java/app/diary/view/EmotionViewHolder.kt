/*
 * Binds a catalog category row to a tile that shows either the category's name or a fixed prompt
 * string. The tile's ripple and colored rectangle are tinted with the category's level value. A
 * tap refreshes an edit panel when the row is editable and the panel is open; otherwise it reports
 * the holder's adapter position to selectionListener. A long press toggles the panel, but only for
 * editable rows. The panel's EditCatalogItemDelegate is built on first use and gets the current
 * row and actions during bind only while categoryListener is set.
 */
package app.diary.view

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.catalog.editor.EditCatalogItemDelegate
import app.catalog.editor.EditCatalogItemDelegate.ItemActions
import app.catalog3.CatalogItem
import app.moods.RippleColorUtils
import io.prirerix.feelingsdiary.R

class EmotionViewHolder(view: View) : RecyclerView.ViewHolder(view), ItemBinder,
    View.OnLongClickListener, View.OnClickListener {

    private val vRectangle: View = view.findViewById(R.id.item_v_emotion_rectangle)

    private val categoryLabel: TextView = view.findViewById(R.id.item_tv_emotion_category)

    /**
     * Built once on first use over the whole item view; LazyThreadSafetyMode.NONE does no locking.
     */
    private val controller = lazy(LazyThreadSafetyMode.NONE) {
        EditCatalogItemDelegate(view as ViewGroup)
    }

    var categoryListener: ItemActions? = null

    var selectionListener: OnPositionClickListener? = null

    /**
     * Copies category.editable from the last bind. It is false before any bind, so taps then go to
     * selectionListener and long presses are not consumed.
     */
    var selected: Boolean = false
        private set

    init {
        // Clips the children to the view's outline, so the content follows the background's shape.
        view.clipToOutline = true
        view.setOnClickListener(this)
        view.setOnLongClickListener(this)
    }

    override fun bind(item: CatalogItem) {

        // Any item that is not a CategoryItem makes this cast throw.
        val category = item as CatalogItem.CategoryItem

        selected = category.editable

        categoryListener?.let { listener ->
            controller.value.apply {
                this.item = item as CatalogItem.CatalogRow
                this.listener = listener
            }
        }

        // An expanded category shows a fixed prompt string in place of its name.
        if (category.expanded) {
            categoryLabel.setText(R.string.how_exactly)
        } else {
            categoryLabel.text = category.category.visibleName
        }

        // The level value is used directly as an ARGB color int for both the ripple and the
        // rectangle.
        val color = category.category.level

        val parent = itemView as ViewGroup
        // The ripple color goes on the first child of the item view, not on the item view itself.
        val layout = parent.getChildAt(0)

        RippleColorUtils.setRippleColor(layout, color)
        (vRectangle.background as GradientDrawable).setColor(color)
    }

    override fun onClick(view: View) {

        // selected is checked first, so a tap on a row that is not editable never creates the lazy
        // controller.
        if (selected && controller.value.isPanelShown()) {
            controller.value.refreshPanel()
        } else {
            // adapterPosition is RecyclerView.NO_POSITION (-1) while the holder has no current
            // position.
            selectionListener?.onPositionSelected(adapterPosition)
        }
    }

    override fun onLongClick(view: View): Boolean {
        if (selected) {
            controller.value.togglePanel()
        }
        // Returning true consumes the long press only for editable rows.
        return selected
    }

    interface OnPositionClickListener {
        fun onPositionSelected(position: Int)
    }

}
