package unnamed;

/** Where an annotation is kept. */
public @interface Storage {
    StorageMode value();
}
