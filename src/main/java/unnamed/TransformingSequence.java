/*
 * Wraps a sequence lazily so that each element is passed, together with its zero-based position,
 * to a two-argument function as it is read. Nothing runs until iteration, and each iterator() call
 * starts a fresh pass over the source with the position reset to zero. The returned iterator is
 * read-only.
 */
package unnamed;

import java.util.Iterator;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.sequences.Sequence;
import org.jetbrains.annotations.NotNull;

public final class TransformingSequence<T, R> implements Sequence<R> {
    @NotNull
    public final Sequence<T> sequence;
    @NotNull
    public final Function2<Integer, T, R> transformer;

    public TransformingSequence(@NotNull Sequence<? extends T> sequence, @NotNull Function2<? super Integer, ? super T, ? extends R> transform) {
        Intrinsics.checkNotNullParameter(sequence, "sequence");
        Intrinsics.checkNotNullParameter(transform, "transformer");
        this.sequence = (Sequence<T>) sequence;
        this.transformer = (Function2<Integer, T, R>) transform;
    }

    @Override
    @NotNull
    public Iterator<R> iterator() {
        final class IndexedIterator implements Iterator<R>, KMappedMarker {
            public int index;
            @NotNull
            public final Iterator<T> iterator = sequence.iterator();

            @NotNull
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
                // Takes the current position and advances it before reading the source, so the
                // counter moves even if the source's next throws. After Integer.MAX_VALUE elements
                // the counter wraps to a negative value, and that read ends in throwIndexOverflow
                // instead of passing a negative index.
                int index = this.index;
                this.index = index + 1;
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                }
                return transformer.invoke(index, this.iterator.next());
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        }

        return new IndexedIterator();
    }
}
