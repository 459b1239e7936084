/*
 * AppLogImpl calls onUserInfo with the device id, the user unique id and an empty ssid. It calls
 * onUserIdChanged with the new and old ids only when they differ. OaidResult is an immutable
 * holder.
 */
package unnamed;

/**
 * Hears what the AppLog instance learns about the device and user: ids once they exist, user id
 * changes, the OAID result and changed config ids.
 */
public interface AppLogCallback {
    void onUserInfo(String did, String uid, String ssid);

    void onUserIdChanged(String userId, String oldUserId);

    void onOaidResult(OaidResult oaidResult);

    void onConfigChanged(boolean isNewUser, String openUdid, String newOpenUdid, String newSsId, String newUserId, String oldSsId, String oldUserId);

    /**
     * The OAID as the device reported it; null when none was found.
     */
    class OaidResult {
        public final String oaid;

        public OaidResult(String oaid) {
            this.oaid = oaid;
        }
    }
}
