/*
 * Binds one category tile in the catalog editor. It shows the category's colour swatch and name,
 * and it forwards rename focus loss and finished renames to the adapter. As the colour picker's
 * listener, it writes a picked colour into the category's level and repaints the swatch. The
 * category must be assigned before any of these callbacks fires, because it is a lateinit field.
 */
package emotion.holder

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.diary.model.Category
import io.prirerix.feelingsdiary.R
import io.prirerix.feelingsdiary.view.GridColorPicker

class CategoryViewHolder(
    val itemView: View,
    listener: CatalogGridAdapter
) : RenameEditor.RenameListener, GridColorPicker.OnColorPickListener {

    val rectangleView: View = itemView.findViewById( R.id.item_v_emotion_rectangle )

    lateinit var category: Category

    /**
     * Created on first access without synchronisation, so it must only be touched from the UI
     * thread.
     */
    val itemLabel by lazy( LazyThreadSafetyMode.NONE ) { RenameEditor( itemView as ViewGroup,R.id.item_tv_emotion_category, endMarginEnabled = true, listener = this )}

    val nameView: TextView = itemView.findViewById( R.id.item_tv_emotion_category )

    val listener: CatalogGridAdapter = listener

    init {
        // The background is cast to RippleDrawable, which throws if the layout sets another
        // drawable. A transparent ripple colour hides the touch ripple on the tile.
        itemView.findViewById<LinearLayout>( R.id.item_ll_category_bg ).also {
            itemView.clipToOutline = true
            (it.background as RippleDrawable).setColor( ColorStateList.valueOf( Color.TRANSPARENT ))
        }
    }

    fun getRenameInput() = itemView.findViewById<EditText>( R.id.input_rename )

    override fun onFocusLost(view: View) {
        listener.onEditorFocusLost()
    }

    override fun onEditorDone(view: TextView) {
        listener.onCategoryRenamed( category, getRenameInput().text.toString() )
    }

    /**
     * This changes the shared Category object itself, so anyone holding the same object sees the
     * new colour.
     */
    override fun onColorPicked(color: Int) {
        category.level = color
        ( rectangleView.background as GradientDrawable )
            .setColor( color )
    }
}
