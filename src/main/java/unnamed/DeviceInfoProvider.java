/*
 * Builds one slash-separated device description from android.os.Build fields plus the app's
 * package name.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

/** Describes the device from android.os.Build. */
public class DeviceInfoProvider {
    private final Context context;

    public DeviceInfoProvider(Context context) {
        this.context = context;
    }

    /** Manufacturer, brand, model, Android release and SDK level, and the app's package. */
    public String getBuildInfo() {
        // Six fields are joined with "/" in a fixed order; a field that itself contains "/" would
        // shift a split.
        return Build.MANUFACTURER + "/" + Build.BRAND + "/" + Build.MODEL + "/" + Build.VERSION.RELEASE
                + "/" + Build.VERSION.SDK_INT + "/" + context.getPackageName();
    }
}
