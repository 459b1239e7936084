package unnamed;

/** An animated rotation. */
public final class AnimatableRotation {
}
