package unnamed;

/** An animated point, with keyframe values K and animated values A. */
public final class AnimatablePoint<K, A> {
}
