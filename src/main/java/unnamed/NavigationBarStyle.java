/*
 * The two navigation bar styles, passed with each change ImmersiveBarHelper hears.
 */
package unnamed;

/** How the system navigation bar is drawn: classic buttons or gestures. */
public enum NavigationBarStyle {
	CLASSIC,
	GESTURES
}
