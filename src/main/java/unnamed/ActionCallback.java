package unnamed;

/** Listener for actions, kept by AppLogApi.setActionListener and read back. */
public interface ActionCallback {}
