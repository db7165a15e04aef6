/*
 * Mutable holder for one long id, built from an int or a long.
 */
package app.diary.model;

public class LongValue {
    public long value;

    public LongValue(int id) {
        this.value = id;
    }

    public LongValue(long id) {
        this.value = id;
    }
}
