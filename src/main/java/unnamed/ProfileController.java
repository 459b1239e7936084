package unnamed;

/** What AppLogApi.getProfileController returns: the instance's Profile. */
public interface ProfileController {}
