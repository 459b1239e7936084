package unnamed;

/** Monitor kept by AppLogApi.setMonitor. */
public interface AppLogMonitor {}
