package unnamed;

/** Marks an API as stable and documented. */
public @interface StableApi {}
