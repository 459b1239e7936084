package unnamed;

/** A mark handed out by a ClockSource. */
public interface TimeMarker {
}
