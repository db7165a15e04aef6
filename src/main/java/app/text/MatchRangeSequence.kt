/*
 * Splits input lazily into the ranges that lie between matches, producing one range per iterator
 * step. getNextMatch receives the text and a search index and returns a match start and length, or
 * null when there are no more matches. The state field lets hasNext and next share a single
 * computation: -1 means not yet computed, 1 means a range is ready, and 0 means the sequence is
 * exhausted.
 */
package app.text

class MatchRangeSequence(
    val input: CharSequence,
    val startIndex: Int,
    val limit: Int,
    val getNextMatch: (CharSequence, Int) -> Pair<Int, Int>?,
) : Sequence<IntRange> {
    override fun iterator() = object : Iterator<IntRange> {
        private var nextRange: IntRange? = null
        private var matchCount = 0
        private var searchIndex = startIndex.coerceIn(0..input.length)
        private var matchStart = searchIndex
        private var state = -1

        private fun calculateNext() {
            if (searchIndex < 0) {
                state = 0
                nextRange = null
            } else {
                // With limit 2, the second computation returns the rest of the input, so at most
                // limit ranges are produced.
                if (limit > 0 && ++matchCount >= limit || searchIndex > input.length) {
                    nextRange = IntRange(matchStart, input.lastIndex)
                    searchIndex = -1
                } else {
                    getNextMatch(input, searchIndex)?.let { (newStart, range) ->
                        nextRange = if (newStart > Int.MIN_VALUE) matchStart..(newStart - 1) else IntRange.EMPTY
                        matchStart = newStart + range
                        // A zero-length match advances the search by one, so the same spot is not
                        // matched forever. For "a,b" with a match at 1 of length 1, the ranges are
                        // 0..0 and then 2..2.
                        searchIndex = matchStart + if (range == 0) 1 else 0
                    } ?: run {
                        nextRange = IntRange(matchStart, input.lastIndex)
                        searchIndex = -1
                    }
                }
                state = 1
            }
        }

        override fun next(): IntRange {
            if (state == -1) {
                calculateNext()
            }
            if (state == 0) {
                throw NoSuchElementException()
            }
            return (nextRange as IntRange).also {
                nextRange = null
                state = -1
            }
        }

        override fun hasNext(): Boolean {
            if (state == -1) {
                calculateNext()
            }
            return state == 1
        }
    }
}
