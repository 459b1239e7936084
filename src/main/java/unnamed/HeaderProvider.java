package unnamed;

/** Provider of headers, kept by AppLogApi.setHeaderProvider and read back. */
public interface HeaderProvider {}
