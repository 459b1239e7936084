/*
 * Declares a generic marker interface with no methods for its callers.
 */
package unnamed;

public interface ResultCallback3<R> {}
