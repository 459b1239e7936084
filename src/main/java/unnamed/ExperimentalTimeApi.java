package unnamed;

/** Marks a time API that may still change. */
public @interface ExperimentalTimeApi {}
