package unnamed;

/** Encryptor kept by AppLogApi.setRequestEncryptor and read back. */
public interface RequestEncryptor {}
