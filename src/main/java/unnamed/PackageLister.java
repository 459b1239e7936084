package unnamed;

public final class PackageLister {
    /** Thrown when an int index counter wrapped past Integer.MAX_VALUE. */
    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }
}
