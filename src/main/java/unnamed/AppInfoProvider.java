package unnamed;

/** Provider of app info, kept by AppLogApi.setAppInfoProvider and read back. */
public interface AppInfoProvider {}
