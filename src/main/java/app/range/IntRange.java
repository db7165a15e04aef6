/*
 * Models an inclusive integer range with step 1, built on a progression. A range whose first value
 * exceeds its last is empty, and all empty ranges are equal and share one hash.
 */
package app.range;

public final class IntRange extends IntProgression {

    public static final IntRange Companion = null;

    /**
     * The range 1..0 is empty because 1 > 0.
     */
    public static final IntRange EMPTY = new IntRange(1, 0);

    public IntRange(int start, int endInclusive) {
        super(start, endInclusive, 1);
    }

    @Override
    public boolean isEmpty() {
        return first > last;
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof IntRange) {
            return isEmpty() && ((IntRange)other).isEmpty() ||
                    first == ((IntRange)other).first && last == ((IntRange)other).last;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Returning -1 for every empty range keeps the hash consistent with equals, so 5..2 and
        // 1..0 hash alike.
        return isEmpty() ? -1 : 31 * first + last;
    }

    @Override
    public String toString() {
        return first + ".." + last;
    }
}
