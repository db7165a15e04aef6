@file:JvmName("ContextExtensionsKt")

package app.moods

import android.content.Context
import android.view.View
import androidx.annotation.AttrRes

/*
 * The helpers of AppUtilsKt in the extension form that Kotlin callers use.
 */

fun Context.getThemeColor(@AttrRes attr: Int): Int = getThemeColor(this, attr)

fun Context.getThemeResourceId(@AttrRes attr: Int): Int = getThemeResourceId(this, attr)

val Context.isDarkTheme: Boolean
    get() = isDarkTheme(this)

fun View.showKeyboard() = showKeyboard(this)

fun View.hideKeyboard() = hideKeyboard(this)
