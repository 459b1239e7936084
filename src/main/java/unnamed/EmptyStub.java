/*
 * Final class without fields or methods; instances hold no data.
 */
package unnamed;

public final class EmptyStub {}
