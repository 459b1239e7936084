package unnamed;

/** Kinds of declaration, as AllowedTargets and TargetKinds name them. */
public enum TargetKind {
    CLASS,
    CONSTRUCTOR,
    FUNCTION,
    PROPERTY_GETTER,
    PROPERTY_SETTER,
    VALUE_PARAMETER
}
