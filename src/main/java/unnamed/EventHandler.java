package unnamed;

/** Handler kept by AppLogApi.setEventHandler and read back. */
public interface EventHandler {}
