package unnamed;

/** Callback passed with profile updates. */
public interface JsonResultCallback {}
