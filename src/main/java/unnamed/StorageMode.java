package unnamed;

/** Where an annotation is kept: in source only, or in class files too. */
public enum StorageMode {
    SOURCE,
    BINARY
}
