/*
 * Final class with no declared members; its instances hold no state.
 */
package unnamed;

public final class EmptyHolder {}
