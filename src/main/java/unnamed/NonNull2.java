package unnamed;

/** The value is never null. */
public @interface NonNull2 {}
