package unnamed;

/** Where an annotation is kept. */
public @interface Retention {
    AnnotationPolicy value();
}
