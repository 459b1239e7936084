/*
 * Static string helper whose isEmpty matches TextUtils.isEmpty without needing Android classes.
 */
package unnamed;

public final class StringUtils {

    private StringUtils() {
    }

    /** True for null and for a zero-length sequence; whitespace counts as content. */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
