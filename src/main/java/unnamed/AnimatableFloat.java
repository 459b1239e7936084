package unnamed;

/** An animated float value. */
public final class AnimatableFloat {
}
