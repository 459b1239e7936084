package unnamed;

/** Drawable content made from a model. */
public interface ContentNode {
}
