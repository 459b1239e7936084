package unnamed;

/** Options passed with an EventObserver. */
public class ObserverOptions {}
