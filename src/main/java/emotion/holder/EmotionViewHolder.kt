/*
 * Binds the emotion tile in the catalog editor. It exposes the icon for tinting and a lazily
 * created rename editor, and it reports focus loss and finished renames of its emotion to the
 * adapter. The emotion field must be assigned before a rename finishes.
 */
package emotion.holder

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.RippleDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.diary.model.Subcategory
import io.prirerix.feelingsdiary.R

class EmotionViewHolder(
    val itemView: View,
    listener: CatalogGridAdapter
) : RenameEditor.RenameListener {

    val emotionIcon: AppCompatImageView = itemView.findViewById( R.id.item_iv_emotion )

    val itemLabel by lazy( LazyThreadSafetyMode.NONE ) { RenameEditor( itemView as ViewGroup, R.id.item_tv_emotion, endMarginEnabled = false, listener = this )}

    lateinit var emotion: Subcategory

    val listener: CatalogGridAdapter = listener

    init {
        // Same setup as the category tile: the outline is clipped and the ripple made transparent.
        // The cast fails if the background is not a RippleDrawable.
        itemView.findViewById<LinearLayout>( R.id.item_ll_emotion_bg ).also {
            itemView.clipToOutline = true
            (it.background as RippleDrawable).setColor( ColorStateList.valueOf( Color.TRANSPARENT ))
        }
    }

    fun getRenameInput() = itemView.findViewById<EditText>( R.id.input_rename )

    override fun onFocusLost(view: View) {
        listener.onEditorFocusLost()
    }

    override fun onEditorDone(view: TextView) {
        listener.onEmotionRenamed( emotion, getRenameInput().text.toString() )
    }
}
