package unnamed;

/** The field holds a mathematical constant. */
public @interface MathConstant {}
