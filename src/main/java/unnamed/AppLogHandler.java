package unnamed;

/** Handler kept by AppLogApi.setAppLogHandler. */
public interface AppLogHandler {}
