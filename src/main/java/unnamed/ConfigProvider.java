package unnamed;

/** Provider of config, kept by AppLogApi.setConfigProvider. */
public interface ConfigProvider {}
