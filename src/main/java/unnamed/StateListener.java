/*
 * Callback taking a lifecycle owner and a boolean state flag.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;

public interface StateListener {
    void onStateChanged(LifecycleOwner lifecycleOwner, boolean state);
}
