/*
 * Static helpers that describe an object by its class's simple name and by its identity hash code
 * in hex.
 */
package unnamed;

/** Short descriptions of objects for toString output. */
public final class TaskDescriber {
    public static String describeName(Object o) {
        return o.getClass().getSimpleName();
    }

    /** The identity hash code in hex. */
    public static String describeHash(Object o) {
        // identityHashCode ignores any overridden hashCode.
        return Integer.toHexString(System.identityHashCode(o));
    }
}
