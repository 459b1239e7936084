package unnamed;

/** Where an annotation is kept. */
public @interface StorageRetention {
    StorageMode value();
}
