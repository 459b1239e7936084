/*
 * A task handle that acts as a one-element TaskContext under its own key KEY. Each Companion
 * operation decides its result by whether the key or context it is given refers to a handle.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

/** A handle of a task; it is a context element of its own, found under KEY. */
public interface TaskHandle extends TaskContext.Element {
    /**
     * A single anonymous instance compared by identity in getElement and onAwait, so no other Key
     * object ever finds a handle.
     */
    TaskContext.Key<TaskHandle> KEY = new TaskContext.Key<TaskHandle>() {
    };

    /** The context operations on a handle, as a one-element context. */
    final class Companion {
        /** Applies operation to the initial value and the handle, its only element. */
        public static <R> R fold(TaskHandle handle, R initial, Function2<? super R, ? super TaskContext.Element, ? extends R> operation) {
            // A single element means exactly one call to operation, so fold(h, 0, (acc, e) -> acc
            // + 1) returns 1.
            return operation.invoke(initial, handle);
        }

        /** The handle for KEY, else null. */
        @SuppressWarnings("unchecked")
        public static <E extends TaskContext.Element> E getElement(TaskHandle handle, TaskContext.Key<E> key) {
            // The comparison is by identity, so a different Key object gets null.
            return key == (Object) KEY ? (E) handle : null;
        }

        /** A handle holds no state of its own to wait on, so it returns at once. */
        public static void attach(TaskHandle handle) {
        }

        /** The handle without the element of key: empty for KEY, else the handle itself. */
        public static TaskContext onAwait(TaskHandle handle, TaskContext.Key<?> key) {
            // Asking for KEY leaves nothing, since the handle is the only element.
            return key == KEY ? TaskContext.EMPTY : handle;
        }

        /** The handle on the right replaces the one on the left. */
        public static TaskHandle plus(TaskHandle handle, TaskHandle other) {
            // Only one handle can sit in a context, so the later one wins.
            return other;
        }

        /** The handle without what context holds: empty when context is a handle too, else the handle. */
        public static TaskContext minusKey(TaskHandle handle, TaskContext context) {
            // Any TaskHandle in context removes this one, since both share KEY.
            return context instanceof TaskHandle ? TaskContext.EMPTY : handle;
        }
    }
}
