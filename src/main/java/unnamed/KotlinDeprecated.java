package unnamed;

/** Marks an annotation deprecated, with what to use instead. */
public @interface KotlinDeprecated {
    String message();
}
