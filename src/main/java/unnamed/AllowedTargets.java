package unnamed;

/** The kinds of declaration an annotation may be put on. */
public @interface AllowedTargets {
    TargetKind[] allowedTargets();
}
