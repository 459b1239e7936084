/*
 * One callback that delivers the device id and install id together, as did and iid.
 */
package unnamed;

/** Hears the device and install ids once they exist. */
public interface DataObserver {
    void onIdLoaded(String did, String iid);
}
