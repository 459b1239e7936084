/*
 * Empty final class whose private constructor keeps it from ever being created.
 */
package unnamed;

/** Marks the ScreenNavObserver constructor its Holder calls; never instantiated. */
public final class ScreenNavObserver$AccessMarker {
	private ScreenNavObserver$AccessMarker() {
	}
}
