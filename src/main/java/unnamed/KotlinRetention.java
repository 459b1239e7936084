package unnamed;

/** Where an annotation is kept. */
public @interface KotlinRetention {
    StorageMode value();
}
