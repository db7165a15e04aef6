/*
 * Wraps an iterator as a sequence. The anonymous sequence returns that same iterator on every
 * call, so the result is guarded by ConstrainedOnceSequence.
 */
package sequences;

import builders.BuildersKt;

import java.util.Iterator;

public class SequenceBuilders extends BuildersKt {
    
    public static final <T> Sequence<T> asSequence(Iterator<? extends T> that) {
        Sequence<T> sequence = new Sequence<T>() {
            @Override
            public Iterator<T> iterator() {
                return (Iterator<T>) that;
            }
        };
        // The wrapped iterator can be walked only once.
        return !(sequence instanceof ConstrainedOnceSequence) ? new ConstrainedOnceSequence<>(sequence) : sequence;
    }
}
