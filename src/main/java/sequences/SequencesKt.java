/*
 * Collects every element of a sequence, in iteration order, into a list and returns it through
 * Delay.asReadOnly. An empty sequence gives an empty list, and the sequence is iterated once.
 */
package sequences;

import app.module.Delay;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SequencesKt extends SequenceBuilders {
    
    public static final <T> List<T> toList(Sequence<? extends T> that) {
        ArrayList arrayList = new ArrayList();
        for (Iterator<? extends T> iterator = that.iterator(); iterator.hasNext();) {
            Object item = iterator.next();
            arrayList.add(item);
        }
        return Delay.asReadOnly(arrayList);
    }
}
