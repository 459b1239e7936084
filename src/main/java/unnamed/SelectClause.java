package unnamed;

/** A clause a select expression can wait on, yielding a value of type T. */
public interface SelectClause<T> {
}
