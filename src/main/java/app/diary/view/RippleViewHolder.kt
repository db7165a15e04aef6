/*
 * Holder whose bind ignores the item and only recolors the item view's ripple background with the
 * colorPrimaryLite resource.
 */
package app.diary.view

import android.content.res.ColorStateList
import android.graphics.drawable.RippleDrawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.catalog3.CatalogItem
import io.prirerix.feelingsdiary.R

class RippleViewHolder(view: View) : RecyclerView.ViewHolder(view), ItemBinder {

    override fun bind(item: CatalogItem) {

        // change the ripple color
        val ripple = itemView.background as RippleDrawable
        // The background must be a RippleDrawable or the cast throws. ColorStateList.valueOf makes
        // one color for every state.
        val color = ContextCompat.getColor(itemView.context, R.color.colorPrimaryLite)
        ripple.setColor(ColorStateList.valueOf(color))
    }
}
