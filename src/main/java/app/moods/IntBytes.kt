package app.moods

/** [intToBytes] in the extension form: the four bytes of this int, high byte first. */
fun Int.intToBytes(): ByteArray = intToBytes(this)
