/*
 * Top-level helpers that turn Ints into big-endian bytes and back, hash an Int or a UTF-8 string
 * to lowercase SHA-256 hex, show or hide the soft keyboard, check that a launcher's intent has a
 * handling activity, and read values from the current theme. Most stand alone; hashIntSha256
 * builds on intToBytes, and the theme readers call one another.
 */
@file:JvmName("AppUtilsKt")

package app.moods

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.AttrRes
import androidx.core.content.ContextCompat
import io.prirerix.feelingsdiary.R
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale

/**
 * Most significant byte first, so 0x01020304 gives [1, 2, 3, 4] and -2 gives [-1, -1, -1, -2].
 */
fun intToBytes(myInteger: Int): ByteArray {
    return byteArrayOf((myInteger ushr 24).toByte(), (myInteger ushr 16).toByte(), (myInteger ushr 8).toByte(), myInteger.toByte())
}

fun bytesToInt(ba: ByteArray, offset: Int): Int {
    // offset + 3 must lie inside ba. Only the top byte keeps its sign, so [-1, -1, -1, -2] sums to
    // -16777216 + 16711680 + 65280 + 254 = -2, which undoes intToBytes.
    return ((ba[0 + offset].toLong() shl 24) + ((ba[1 + offset].toLong() and 0xff) shl 16) + ((ba[2 + offset].toLong() and 0xff) shl 8) + (ba[3 + offset].toLong() and 0xff)).toInt()
}

/**
 * ba.size must be a multiple of four, and each group of four bytes is read big-endian into one
 * Int; the lower three bytes are read unsigned, so the ints of [intToBytes] come back whole.
 */
fun bytesToIntArray(ba: ByteArray): IntArray {
    return IntArray(ba.size / 4).also { dest ->
        (0..ba.size - 1).step(4).forEachIndexed { index, step ->
            dest[index] += ba[step + 0].toInt() shl 24
            // The mask stops the byte from being sign-extended. The four parts fill separate bits,
            // so adding them gives the same result as OR-ing them.
            dest[index] += (ba[step + 1].toInt() and 0xff) shl 16
            dest[index] += (ba[step + 2].toInt() and 0xff) shl 8
            dest[index] += (ba[step + 3].toInt() and 0xff)
        }
    }
}

@Throws(NoSuchAlgorithmException::class)
fun hashIntSha256(int: Int): String {
    val digest = MessageDigest.getInstance("SHA-256").digest(intToBytes(int)).run {
        val hexString = StringBuilder(2 * size)
        for (i in indices) {
            val hex = Integer.toHexString(0xff and get(i).toInt())
            // toHexString drops leading zeros, so byte 0x0a gives "a". The padding keeps two
            // characters per byte, 64 in all.
            if (hex.length == 1) {
                hexString.append('0')
            }
            hexString.append(hex)
        }
        hexString.toString()
    }
    return digest
}

fun hashStringSha256(string: String): String {
    val digest = MessageDigest.getInstance("SHA-256").digest(string.toByteArray(Charsets.UTF_8)).run {
        val hexString = StringBuilder(2 * size)
        for (i in indices) {
            val hex = Integer.toHexString(0xff and get(i).toInt())
            if (hex.length == 1) {
                hexString.append('0')
            }
            hexString.append(hex)
        }
        hexString.toString()
    }
    return digest
}

fun hideKeyboard(view: View): Unit {
    view.clearFocus()
    val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, 0)
    view.clearFocus()
}

fun showKeyboard(view: View): Unit {
    // showSoftInput acts on a focused view, so focus is requested first.
    view.requestFocus()
    val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(view, 0)
}

fun <I> ActivityResultLauncher<I>.canResolveIntent(context: Context, input: I): Boolean {
    // The intent is built by the launcher's own contract. A null from resolveActivity means no
    // activity would receive the launch.
    val intent: Intent = contract.createIntent(context, input)
    return intent.resolveActivity(context.packageManager) != null
}

fun getThemeResourceId(context: Context, @AttrRes attr: Int): Int {
    // The default 0 in the one-element list is returned unless the theme sets the attribute as a
    // reference. The array is recycled before returning.
    val ta = context.obtainStyledAttributes(intArrayOf(attr))
    val mutableList = mutableListOf(0)
    val index = 0
    ta.getResourceId(index, mutableList[index]).also { mutableList[index] = it }
    ta.recycle()
    return mutableList[0]
}

fun resolveAttributeOr(context: Context, @AttrRes  attribute: Int, @AttrRes fallback:Int): Int {
    val typedValue = TypedValue()
    context.theme.resolveAttribute(attribute, typedValue, true)
    // Returns the attribute id itself, not its value, when the theme maps it to a resource. An
    // unset or inline value leaves resourceId at 0 and gives fallback.
    return if (typedValue.resourceId == 0) fallback else attribute
}

/** resolveAttributeOr under the name that the preference constructors call. */
fun resolveAttr(context: Context, @AttrRes attribute: Int, @AttrRes fallback: Int): Int =
    resolveAttributeOr(context, attribute, fallback)


fun getThemeColor(context: Context, @AttrRes attr: Int): Int {
    return ContextCompat.getColor(context, getThemeResourceId(context, attr))
}

fun getThemeBoolean(context: Context, @AttrRes attr: Int): Boolean {
    val ta = context.obtainStyledAttributes(intArrayOf(attr))
    val mutableList = mutableListOf(false)
    val index = 0
    ta.getBoolean(index, mutableList[index]).also { mutableList[index] = it }
    ta.recycle()
    return mutableList[0]
}

fun isDarkTheme(context: Context): Boolean {
    return getThemeBoolean(context, R.attr.isDarkTheme)
}

val Resources.locale: Locale
    get() {
        // From API 24 the configuration holds a locale list whose first entry is the primary one.
        // Earlier versions only have the single locale.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) configuration.locales[0] else configuration.locale
    }
