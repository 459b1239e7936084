/*
 * Mutable holder of three network settings; the fields are volatile, so writes are visible across
 * threads.
 */
package unnamed;

/** The network options an AppLog instance keeps: https, proxy host, network tracking. */
public class NetworkOptions {
    public volatile boolean https;
    public volatile String proxyHost;
    public volatile boolean trackNetwork;
}
