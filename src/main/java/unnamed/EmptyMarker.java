/*
 * Final, memberless class that carries no state or behaviour.
 */
package unnamed;

public final class EmptyMarker {}
