package unnamed;

/**
 * Where a BitmapTransformer takes its image from; each implementation decides how the bitmap is
 * reached.
 */
public interface ImageSource {
}
