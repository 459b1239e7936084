package unnamed;

/** The field holds the single instance of its class. */
public @interface InstanceField {}
