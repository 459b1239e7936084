package unnamed;

public interface StateListener {
    /**
     * Receives the owner whose state changed together with the new boolean state.
     */
    void onStateChanged(LifecycleOwner lifecycleOwner, boolean state);
}
