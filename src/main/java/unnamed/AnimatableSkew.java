package unnamed;

/** An animated skew. */
public final class AnimatableSkew {
}
