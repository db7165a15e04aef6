/*
 * Returns each value from first toward last by step. It stops after last has been returned.
 * hasMore records whether a value remains, and nextValue holds the value to return next.
 */
package app.range;

import java.util.NoSuchElementException;

import kotlin.collections.IntIterator;

public final class IntRangeIterator extends IntIterator {

    public boolean hasMore;

    public int nextValue;

    public final int step;

    public final int last;

    public IntRangeIterator(int first, int last, int step) {
        this.step = step;
        this.last = last;
        // A positive step needs first <= last, and any other step needs first >= last. For
        // example, first 5, last 1, step -2 yields 5, 3, 1.
        this.hasMore = step > 0 ? first <= last : first >= last;
        this.nextValue = this.hasMore ? first : last;
    }

    @Override
    public boolean hasNext() {
        return this.hasMore;
    }

    @Override
    public int nextInt() {
        int value = this.nextValue;
        // Reaching last clears hasMore instead of adding step, so nextValue never moves past last;
        // one more call then throws.
        if (value == this.last) {
            if (!this.hasMore) {
                throw new NoSuchElementException();
            }
            this.hasMore = false;
        } else {
            this.nextValue += this.step;
        }
        return value;
    }
}
