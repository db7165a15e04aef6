package app.collections

import java.util.Arrays

/**
 * Returns an array containing the elements of the given collection.
 */
public fun Collection<*>.toArray(): Array<Any?> {
    // Reads size once; the iterator decides the real count, so the result is trimmed or grown if
    // the two disagree.
    val thisCollection = this
    val size = thisCollection.size
    if (size == 0) return EMPTY_ARRAY
    val iterator = thisCollection.iterator()
    // A non-zero size with an empty iterator still returns the shared empty array.
    if (!iterator.hasNext()) return EMPTY_ARRAY
    var result = arrayOfNulls<Any?>(size)
    var index = 0
    while (true) {
        val nextIndex = index + 1
        result[index] = iterator.next()
        if (nextIndex >= result.size) {
            if (!iterator.hasNext()) return result
            // Grow by about half, capped just below Int.MAX_VALUE
            var newSize = (nextIndex * 3 + 1) ushr 1
            // Past about 1.43e9, nextIndex * 3 + 1 overflows Int; ushr 1 takes the unsigned half,
            // which can fall at or below nextIndex. Those cases jump to the cap, or fail once at
            // the cap.
            if (newSize <= nextIndex) {
                if (nextIndex >= 2147483645) throw OutOfMemoryError()
                newSize = 2147483645
            }
            result = Arrays.copyOf(result, newSize)
        } else if (!iterator.hasNext()) {
            // Fewer elements than size: trim to the count read, e.g. size 5 with 3 elements gives
            // length 3.
            return Arrays.copyOf(result, nextIndex)
        }
        index = nextIndex
    }
}

@JvmField
val EMPTY_ARRAY = arrayOfNulls<Any?>(0)

/**
 * Copies the elements of this collection to the specified [array] if it's large enough,
 * otherwise allocates a new array of the same runtime type with the size of this collection.
 *
 * If this collection has less elements than the [array] size, then `null` element is placed
 * in the element of [array] right after the last element of the collection elements if any.
 *
 * @return Either the passed-in [array] with the collection elements copied into it,
 * or a newly allocated array of same runtime type with the collection elements.
 */
@Suppress("UNCHECKED_CAST")
public fun Collection<*>.toArray(array: Array<Any?>): Array<Any?> {
    val thisCollection = this
    val size = thisCollection.size

    if (size == 0) {
        // If array's size > 0 then null-terminate it as per the contract of this method
        if (array.isNotEmpty()) array[0] = null
        return array
    }

    val iterator = thisCollection.iterator()
    if (!iterator.hasNext()) {
        if (array.isNotEmpty()) array[0] = null
        return array
    }

    // A new array takes the runtime component type of the one passed in, not Object.
    var result = if (size <= array.size) array else java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
    var index = 0
    while (true) {
        val nextIndex = index + 1
        result[index] = iterator.next()
        if (nextIndex >= result.size) {
            if (!iterator.hasNext()) return result
            // Grow by about half, capped just below Int.MAX_VALUE
            var newSize = (nextIndex * 3 + 1) ushr 1
            if (newSize <= nextIndex) {
                if (nextIndex >= 2147483645) throw OutOfMemoryError()
                newSize = 2147483645
            }
            result = Arrays.copyOf(result, newSize)
        } else if (!iterator.hasNext()) {
            // If the passed-in array was used, null-terminate it right after the last element
            if (result === array) {
                // This branch needs nextIndex < result.size, so the slot after the last element
                // always exists.
                array[nextIndex] = null
                return array
            }
            return Arrays.copyOf(result, nextIndex)
        }
        index = nextIndex
    }
}
