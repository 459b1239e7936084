package unnamed;

/** A set of task elements, each found by its key. */
public interface TaskContext {
    /** The context with no elements. */
    TaskContext EMPTY = new TaskContext() {
    };

    /** A context of one element. */
    interface Element extends TaskContext {
    }

    /** Finds the element of type E in a context. */
    interface Key<E extends Element> {
    }
}
