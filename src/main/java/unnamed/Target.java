package unnamed;

/** Marks an annotation as having a declared set of targets. */
public @interface Target {}
