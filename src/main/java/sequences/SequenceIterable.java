package sequences;

import java.util.Iterator;

/**
 * Lets a sequence be used in for-each loops and other Iterable code by handing each iterator
 * request to the sequence.
 */
public final class SequenceIterable implements Iterable<Object> {
    
    public final Sequence sequence;
    
    public SequenceIterable(Sequence sequence) {
        this.sequence = sequence;
    }
    
    @Override
    public Iterator<Object> iterator() {
        return this.sequence.iterator();
    }
}
