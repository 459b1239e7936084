package unnamed;

/** Null checks for parameters declared non-null, and null-safe equality. */
public final class NullChecks {
    private NullChecks() {
    }

    /** Throws a NullPointerException naming the parameter when the value is null. */
    public static void checkNotNullParameter(Object value, String paramName) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + paramName);
        }
    }

    /** True when both are null or the first equals the second. */
    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
