/*
 * Collects short values into a fixed-size array, then copies them through the inherited buildArray
 * into a result sized by totalSize.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class ShortArrayBuilder extends PrimitiveArrayBuilder<short[]> {
    @NotNull
    public final short[] data;

    public ShortArrayBuilder(int size) {
        super(size);
        this.data = new short[size];
    }

    @Override
    public int size(@NotNull short[] sArr) {
        Intrinsics.checkNotNullParameter(sArr, "<this>");
        return sArr.length;
    }

    /**
     * Writes at the current position and moves it forward. Adding more values than the constructor
     * size throws ArrayIndexOutOfBoundsException.
     */
    public final void add(short s) {
        short[] data = this.data;
        int position = getPosition();
        setPosition(position + 1);
        data[position] = s;
    }

    @NotNull
    public final short[] toArray() {
        return buildArray(this.data, new short[totalSize()]);
    }
}
