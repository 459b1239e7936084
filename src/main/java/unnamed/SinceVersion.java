package unnamed;

/** The version that brought the declaration in. */
public @interface SinceVersion {
    String version();
}
