/*
 * Maps each IntRange to the substring of the held input over that range, acting as a one-argument
 * function. The input is fixed at construction, and each call rejects a null range.
 */
package app.text;

import app.checks.Intrinsics;
import app.collections.Lambda;
import app.functions.Function1;
import app.range.IntRange;

public final class DelimiterSplitter extends Lambda implements Function1 {
    public final CharSequence input;

    @Override
    public Object invoke(Object o) {
        IntRange intRange = (IntRange) o;
        Intrinsics.checkNotNullParameter(intRange, "it");
        return StringsKt.substring(this.input, intRange);
    }

    public DelimiterSplitter(CharSequence input) {
        super(1);
        this.input = input;
    }
}
