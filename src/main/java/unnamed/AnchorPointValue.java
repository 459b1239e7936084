package unnamed;

/** The animated anchor point of a transform. */
public final class AnchorPointValue {
}
