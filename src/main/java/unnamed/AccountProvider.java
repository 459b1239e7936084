package unnamed;

/** Provides the account the AppLog instance works with; made by AccountServiceProvider. */
public interface AccountProvider {}
