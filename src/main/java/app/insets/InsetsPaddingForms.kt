package app.insets

import android.view.View
import androidx.core.view.ViewCompat

/**
 * [InsetsPaddingListener.attach] under the side names the modal catalog uses: the padding sides,
 * and [marginBottom] for a view that takes the bottom inset as margin (a second listener, chained
 * behind the padding one).
 */
fun InsetsPaddingListener.Companion.attach(
    view: View,
    paddingStart: Boolean = false,
    paddingTop: Boolean = false,
    paddingEnd: Boolean = false,
    paddingBottom: Boolean = false,
    marginBottom: Boolean = false
): InsetsPaddingListener {
    val margins = if (marginBottom) InsetsPaddingListener(view, false, false, false, true, false, false, null) else null
    val listener = InsetsPaddingListener(view, paddingStart, paddingTop, paddingEnd, paddingBottom, true, false, margins)
    // Replaces any inset listener already set on the view.
    ViewCompat.setOnApplyWindowInsetsListener(view, listener)
    return listener
}
