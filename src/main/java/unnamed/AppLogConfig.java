/*
 * appId is fixed at construction and may be null, which AppLogImpl.getAppId turns into an empty
 * string. appName and the open-UDID flag are volatile, so a write on one thread is seen on others.
 * appName stays null until set, and openUdidEnabled starts true with no setter here.
 */
package unnamed;

/**
 * The config an AppLog instance is initialized with (what AppLogApi calls its init config and
 * EventReporter its device info). The app name may be written in by the facade's init.
 */
public class AppLogConfig {
    public final String appId;
    public volatile String appName;
    public volatile boolean openUdidEnabled = true;

    public AppLogConfig(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public boolean isOpenUdidEnabled() {
        return openUdidEnabled;
    }
}
