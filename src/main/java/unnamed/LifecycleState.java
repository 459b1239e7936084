/*
 * Holds three string constants naming lifecycle states: running, suspended and created.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class LifecycleState {
    @NonNull
    public static final String RUNNING = "RUNNING";
    @NonNull
    public static final String SUSPENDED = "SUSPENDED";
    @NonNull
    public static final String CREATED = "CREATED";
}
