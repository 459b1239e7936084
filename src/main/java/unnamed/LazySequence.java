package unnamed;

import java.util.Iterator;

/** A sequence whose values are made only as an iterator asks for them. */
public interface LazySequence<T> {
    Iterator<T> iterator();
}
