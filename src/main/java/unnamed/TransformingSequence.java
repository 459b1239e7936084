package unnamed;

import java.util.Iterator;

/**
 * Lazily maps each element together with its zero-based index. Every iterator() call starts a
 * fresh pass over the source, with its own counter from 0.
 */
public final class TransformingSequence<T, R> implements LazySequence<R> {
    @NonNull2
    public final LazySequence<T> sequence;
    @NonNull2
    public final ContinuationState<Integer, T, R> transformer;

    /**
     * The wildcard types are narrowed by unchecked casts. T values are only read from the sequence
     * and passed to the transformer.
     */
    public TransformingSequence(@NonNull2 LazySequence<? extends T> sequence, @NonNull2 ContinuationState<? super Integer, ? super T, ? extends R> transform) {
        NullChecks.checkNotNullParameter(sequence, "sequence");
        NullChecks.checkNotNullParameter(transform, "transformer");
        this.sequence = (LazySequence<T>) sequence;
        this.transformer = (ContinuationState<Integer, T, R>) transform;
    }

    public static final LazySequence getSequence(TransformingSequence sequence) {
        return sequence.sequence;
    }

    public static final ContinuationState getTransformer(TransformingSequence transformer) {
        return transformer.transformer;
    }

    @Override
    @NonNull2
    public Iterator<R> iterator() {
        final class IndexedIterator implements Iterator<R>, MappedMarker {
            public int index;
            @NonNull2
            public final Iterator<T> iterator = TransformingSequence.getSequence(TransformingSequence.this).iterator();

            @NonNull2
            public final Iterator<T> getIterator() {
                return iterator;
            }

            public final int getIndex() {
                return index;
            }

            public final void setIndex(int i) {
                this.index = i;
            }

            @Override
            public boolean hasNext() {
                return iterator.hasNext();
            }

            @Override
            public R next() {
                ContinuationState transform = TransformingSequence.getTransformer(TransformingSequence.this);
                int index = this.index;
                // The counter is bumped before the source's next(), so it advances even if next()
                // throws.
                this.index = index + 1;
                // A negative index means the int counter wrapped past Integer.MAX_VALUE.
                if (index < 0) {
                    PackageLister.throwIndexOverflow();
                }
                return (R) transform.invoke(index, this.iterator.next());
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        }

        return new IndexedIterator();
    }
}
