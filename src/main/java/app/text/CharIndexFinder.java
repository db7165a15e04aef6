/*
 * Given text and a start index, finds the next occurrence of any listed character and returns its
 * index paired with a match length of 1, or null when there is none.
 */
package app.text;

import app.checks.Intrinsics;
import app.collections.Lambda;
import app.core.Pair;
import app.functions.Function2;

public final class CharIndexFinder extends Lambda implements Function2 {
    public final char[] chars;
    public final boolean ignoreCase;

    @Override
    public Object invoke(Object o, Object o1) {
        int i = ((Number) o1).intValue();
        Intrinsics.checkNotNullParameter((CharSequence) o, "$receiver");
        int indexOfAny = StringsKt.indexOfAny((CharSequence) o, this.chars, i, this.ignoreCase);
        // A negative index means no match, while an index of 3 yields the pair (3, 1).
        if (indexOfAny < 0) {
            return null;
        }
        return new Pair(Integer.valueOf(indexOfAny), 1);
    }

    public CharIndexFinder(char[] cArr, boolean z) {
        super(2);
        this.chars = cArr;
        this.ignoreCase = z;
    }
}
