/*
 * Saturating addition and subtraction that detect overflow from sign bits. For example,
 * Long.MAX_VALUE plus 1 stays Long.MAX_VALUE, and Long.MIN_VALUE minus 1 stays Long.MIN_VALUE.
 */
package unnamed;

/** Long arithmetic that saturates at Long.MIN_VALUE / Long.MAX_VALUE instead of wrapping. */
public final class LongMath {
    public static long plus(long a, long b) {
        long r = a + b;
        return ((a ^ r) & (b ^ r)) < 0 ? (a < 0 ? Long.MIN_VALUE : Long.MAX_VALUE) : r;
    }

    public static long minus(long a, long b) {
        long r = a - b;
        return ((a ^ b) & (a ^ r)) < 0 ? (a < 0 ? Long.MIN_VALUE : Long.MAX_VALUE) : r;
    }
}
