package unnamed;

/** Callback passed with request url and params building. */
public interface RequestCallback {}
