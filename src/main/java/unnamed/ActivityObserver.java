package unnamed;

/** Observer of activities, kept by AppLogApi.setActivityObserver. */
public interface ActivityObserver {}
