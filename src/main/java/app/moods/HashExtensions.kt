package app.moods

/** [hashStringSha256] of this string, in the receiver form the lock screen calls. */
fun String.hashStringSha256(): String = hashStringSha256(this)
