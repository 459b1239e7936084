package unnamed;

/** Reads state that is only set once the task has completed. */
public @interface StateMarker {}
