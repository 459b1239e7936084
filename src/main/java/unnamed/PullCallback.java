package unnamed;

/** Callback passed with AppLogApi.pullConfig. */
public interface PullCallback {}
