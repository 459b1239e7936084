package unnamed;

/** The field is exposed as is, without accessors. */
public @interface ExposedField {}
