package unnamed;

/** Marks an iterator that maps a source and so does not support remove. */
public interface MappedMarker {
}
