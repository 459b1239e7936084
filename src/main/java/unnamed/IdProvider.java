package unnamed;

/** Provider of ids, kept by AppLogApi.setIdProvider and read back. */
public interface IdProvider {}
