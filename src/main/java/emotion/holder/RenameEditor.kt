/*
 * Lets a list row's name be edited in place: an EditText takes the name TextView's slot in its
 * parent, and the result goes to a RenameListener. showEditor swaps the views on first use, then
 * copies the name's text size, horizontal offset and weight and tints the field's background.
 * Pressing Done or losing focus is reported to the listener.
 */
package emotion.holder

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.text.InputType
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.moods.hideKeyboard
import io.prirerix.feelingsdiary.R

class RenameEditor(
    private val itemView: ViewGroup,
    private val nameViewId: Int,
    private val endMarginEnabled: Boolean,
    private val listener: RenameListener,
) : TextView.OnEditorActionListener, View.OnFocusChangeListener {

    interface RenameListener {
        fun onEditorDone(textView: TextView)
        fun onFocusLost(textView: View)
    }

    private val context: Context = itemView.context
    /**
     * Created on first access, with no synchronization.
     */
    val editText: EditText by lazy(LazyThreadSafetyMode.NONE) {
        val input = LayoutInflater.from(context).inflate(R.layout.layout_input_rename, null) as EditText
        // Clears the multi-line flag so the keyboard's action key sends an editor action instead
        // of a line break.
        input.inputType = input.inputType and InputType.TYPE_TEXT_FLAG_MULTI_LINE.inv()
        input.setOnEditorActionListener(this)
        input.setOnFocusChangeListener(this)
        input
    }
    lateinit var nameView: TextView

    fun showEditor(name: String, backgroundColor: Int) {
        // Looked up once, on the first showEditor call.
        if (!::nameView.isInitialized) nameView = itemView.findViewById(nameViewId)
        // The swap happens only while the EditText has no parent. Later calls just refresh text,
        // size, margins and tint. The removed name view's layout params are still read below.
        if (editText.parent == null) with(nameView.parent as ViewGroup) {
            val nameIndex = indexOfChild(nameView)
            removeViewAt(nameIndex)
            addView(editText, nameIndex)
        }
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, nameView.textSize)
        editText.setText(name)
        editText.setSelection(name.length)
        // Both casts require the name view's parent to be a LinearLayout.
        val layoutParams = nameView.layoutParams as LinearLayout.LayoutParams
        // Lines the edited text up with the old name text. Example: marginStart 16, name
        // paddingStart 4 and edit paddingStart 8 give a margin of 12.
        val margins = layoutParams.marginStart + nameView.paddingStart - editText.paddingStart
        with(editText.layoutParams as LinearLayout.LayoutParams) {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            weight = layoutParams.weight
            marginStart = margins
            // The end margin is set to the same value only when endMarginEnabled is true.
            if (endMarginEnabled) marginEnd = margins
        }
        // SRC_IN keeps the background drawable's shape and replaces its colour with
        // backgroundColor.
        editText.background.colorFilter = PorterDuffColorFilter(backgroundColor, PorterDuff.Mode.SRC_IN)
    }

    /**
     * Only IME_ACTION_DONE is consumed; other actions return false and get default handling.
     */
    override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean = when (actionId) {
        EditorInfo.IME_ACTION_DONE -> {
            listener.onEditorDone(view)
            true
        }

        else -> false
    }

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        // On losing focus, the keyboard is hidden before the listener is told.
        if (!hasFocus) {
            view.hideKeyboard()
            listener.onFocusLost(view)
        }
    }
}
