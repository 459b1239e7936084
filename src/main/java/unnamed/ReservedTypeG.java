/*
 * Empty final class that adds nothing to its superclass ReservedTypeH.
 */
package unnamed;

public final class ReservedTypeG extends ReservedTypeH {
}
