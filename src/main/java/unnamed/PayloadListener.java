package unnamed;

/** One listener that hears both the events (Tracker) and the payloads (Payload). */
public interface PayloadListener extends Tracker, Payload {}
