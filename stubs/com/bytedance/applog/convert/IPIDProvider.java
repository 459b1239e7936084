// Stand-in for the ByteDance AppLog convert SDK's IPIDProvider: getClientAnpi gives this device's
// first non-loopback IPv4 address, or "" when it has none.
package com.bytedance.applog.convert;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

public final class IPIDProvider {

  public static String getClientAnpi() {
    try {
      for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
        for (InetAddress address : Collections.list(nif.getInetAddresses())) {
          if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
            return address.getHostAddress();
          }
        }
      }
    } catch (Exception e) {
      // no readable interfaces
    }
    return "";
  }
}
