/*
 * Lazily maps a sequence. Each iterator it returns pulls one element from its own iterator over
 * the source and passes it through transform only when next is called. hasNext just asks the
 * source, so the mapped sequence has as many elements as the source, and nothing is computed
 * ahead.
 */
package sequences;

import functions.Function1;

import java.util.Iterator;

public final class TransformingSequence<T, R> implements Sequence<R> {
    
    public final Sequence<T> source;
    public final Function1<T, R> transform;
    
    public TransformingSequence(Sequence<? extends T> source, Function1<? super T, ? extends R> transform) {
        this.source = (Sequence<T>) source;
        this.transform = (Function1<T, R>) transform;
    }
    
    @Override
    public Iterator<R> iterator() {
        return new Iterator<R>() {
            // Each call to iterator opens a new source iterator, so separate passes do not share a
            // position.
            public final Iterator<T> iterator = TransformingSequence.this.source.iterator();
            
            @Override
            public void remove() {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
            
            @Override
            public R next() {
                return TransformingSequence.this.transform.invoke(this.iterator.next());
            }
            
            @Override
            public boolean hasNext() {
                return this.iterator.hasNext();
            }
        };
    }
}
