/*
 * Contract for named components that check Context support and may return a mutable Status with an
 * enabled flag and a label, or null.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface Plugin {
    String getName();
    boolean isSupported(Context context);

    @Nullable
    Status getStatus(@NonNull Context context);

    class Status {
        public boolean enabled;
        public String label;
    }
}
