package utils

import android.view.View
import app.moods.hideKeyboard
import app.moods.showKeyboard

/** Focuses the (text) view and shows the keyboard for it. */
fun View.show() = showKeyboard(this)

/** Hides the keyboard and drops the view's focus. */
fun View.hide() = hideKeyboard(this)
