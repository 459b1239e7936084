/*
 * Base for builders of fixed-size primitive arrays. Subclasses supply an array's length through
 * size(T), and buildArray copies as much of one array into another as fits.
 */
package unnamed;

/**
 * Builds a primitive array T of a size fixed at construction; subclasses store the values and
 * track where the next one goes through position.
 */
public abstract class PrimitiveArrayBuilder<T> {
    public final int size;
    private int position;

    public PrimitiveArrayBuilder(int size) {
        this.size = size;
    }

    public abstract int size(T array);

    public final int getPosition() {
        return position;
    }

    public final void setPosition(int position) {
        this.position = position;
    }

    /** The length of the built array: the size given at construction. */
    public final int totalSize() {
        return size;
    }

    /** Copies the values into result, as far as result reaches, and returns result. */
    public final T buildArray(T values, T result) {
        // With values of length 5 and result of length 3, the first 3 values are copied; T must be
        // an array type, or System.arraycopy throws ArrayStoreException.
        System.arraycopy(values, 0, result, 0, Math.min(size(values), size(result)));
        return result;
    }
}
