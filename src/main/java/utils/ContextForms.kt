package utils

import app.moods.bytesToIntArray

/*
 * Receiver forms of the helpers in app.moods (AppUtilsKt), under the names the screens import
 * from this package.
 */

/** The big-endian ints packed four bytes each in this array; see app.moods.bytesToIntArray. */
fun ByteArray.convertToArray(): IntArray = bytesToIntArray(this)
