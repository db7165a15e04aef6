package utils

import android.content.Context
import androidx.annotation.AttrRes
import app.moods.bytesToIntArray

/*
 * Receiver forms of the helpers in app.moods (AppUtilsKt), under the names the screens import
 * from this package.
 */

/** The colour the theme gives [attr]; see app.moods.getThemeColor. */
fun Context.getThemeColor(@AttrRes attr: Int): Int = app.moods.getThemeColor(this, attr)

/** Whether the theme is a dark one; see app.moods.isDarkTheme. */
val Context.isDarkTheme: Boolean
    get() = app.moods.isDarkTheme(this)

/** The big-endian ints packed four bytes each in this array; see app.moods.bytesToIntArray. */
fun ByteArray.convertToArray(): IntArray = bytesToIntArray(this)
