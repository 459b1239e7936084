package unnamed;

/** Client settings, kept by AppLogApi.setClientSettings and read back. */
public class ClientSettings {}
