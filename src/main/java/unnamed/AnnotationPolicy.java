package unnamed;

/** Where an annotation is kept; BINARY: in class files, not at runtime. */
public enum AnnotationPolicy {
    BINARY
}
