/*
 * Supplies one shared, stateless function that rejects a null exposure parameter and otherwise
 * returns true, so every exposure passes; the exposure config uses it as its default callback.
 */
package unnamed;

import com.bytedance.applog.exposure.ViewExposureParam;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/** Default exposure callback that accepts every exposure. */
public final class DefaultExposureCallback extends Lambda<Boolean> implements Function1<ViewExposureParam, Boolean> {
    public static final DefaultExposureCallback INSTANCE = new DefaultExposureCallback();

    public DefaultExposureCallback() {
        // Arity 1 matches the single-argument function interface.
        super(1);
    }

    @Override
    public Boolean invoke(ViewExposureParam viewExposureParam) {
        Intrinsics.checkNotNullParameter(viewExposureParam, "it");
        return true;
    }
}
