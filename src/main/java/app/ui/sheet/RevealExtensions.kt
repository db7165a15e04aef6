@file:JvmName("RevealExtensionsKt")

package app.ui.sheet

import android.view.View
import app.billing2.RevealInfo

/**
 * The centre and radius of a circular reveal around this view, or null when the view's top lies
 * below [clipBottom] (the extension form of RevealAnimationUtils.calculateRevealInfo).
 */
fun View.calculateRevealInfo(clipBottom: Int): RevealInfo? =
    RevealAnimationUtils.calculateRevealInfo(this, clipBottom)
