/*
 * Starts the ATSDK ad SDK behind a static flag and attaches device build details to it. initSdk
 * checks sdkInitialized, reports an ActionReq through AdActionReporter when a mobile id is stored,
 * then configures and initializes ATSDK and finally calls initCustomData. Each literal string it
 * passes is rebuilt at run time by decryptString, which XORs a byte array with a key array and
 * reads the result as UTF-8.
 */
package unnamed;

import android.content.Context;

import com.anythink.core.api.ATSDK;
import com.evvanex.sdapwflkht.entity.ActionReq;
import com.app.core.inits.App;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class AdSdkInitializer {
    public static boolean adsReady;
    public static boolean sdkInitialized;

    // XOR-decodes the data in place with a repeating key
    private static byte[] xorBytes(byte[] data, byte[] key) {
        int length = data.length;
        int keyLength = key.length;
        int i = 0;
        int keyIndex = 0;
        while (i < length) {
            // Wraps the key index, so a key shorter than the data is reused from its start.
            if (keyIndex >= keyLength) {
                keyIndex = 0;
            }
            data[i] ^= key[keyIndex];
            i++;
            keyIndex++;
        }
        return data;
    }

    public static void initCustomData(Context context) {
        DeviceInfoProvider deviceInfoProvider = new DeviceInfoProvider(App.appContext);
        Map<String, Object> customMap = new HashMap<>();
        String deviceInfo = deviceInfoProvider.getBuildInfo();
        customMap.put(decryptString(new byte[]{87, 120, -60, 78, -108, 64, 35, -54, -26, 87, -34},
                new byte[]{51, 29, -78, 39, -9, 37, 124, -93, -120, 49, -79}
        ), deviceInfo
        );
        // The map holds a single entry, keyed by the decoded name, with the build info string as
        // its value.
        ATSDK.initCustomMap(customMap);
    }


    public static String decryptString(byte[] data, byte[] key) {
        // xorBytes changes the passed array, so afterward it holds the decoded bytes; callers here
        // pass new array literals each time.
        byte[] decoded = xorBytes(data, key);
        return new String(decoded, StandardCharsets.UTF_8);
    }

    public static void initSdk(Context context) {
        if (sdkInitialized) {
            return;
        }

        // An empty result means no mobile id is stored, so no action is reported.
        String mobileId = PrefsStore.getInstance().readStringOrDefault();
        if (!"".equals(mobileId)) {
            ActionReq actionReq = new ActionReq();
            actionReq.setActionName(decryptString(new byte[]{93, -125, -31, -75, 60, -11, 85, -114},
                    new byte[]{46, -25, -118, -22, 85, -101, 60, -6}
            ));
            actionReq.setRequestId(UUID.randomUUID().toString());
            actionReq.setCreateTime(System.currentTimeMillis());
            actionReq.setMobileId(PrefsStore.getInstance().readStringOrDefault());
            AdActionReporter.INSTANCE.sendRequest(actionReq);
        }

        // Set before ATSDK setup, so later calls return at the top even if setup throws.
        sdkInitialized = true;

        ATSDK.setNetworkLogDebug(false);
        ATSDK.integrationChecking(context.getApplicationContext());

        String adAppId = decryptString(new byte[]{-85, 60, -95, 89, 33, 40, -63, -69, 20, -77, 121, -44, -126, -89},
                new byte[]{-40, 88, -64, 41, 86, 78, -83, -48, 124, -57, 38, -75, -14, -41}
        );
        String key = decryptString(new byte[]{-116, 35, -119, 43, 76, -99, 32, -95, 29, -18, 72, 22, 67, 24},
                new byte[]{-1, 71, -24, 91, 59, -5, 76, -54, 117, -102, 23, 125, 38, 97}
        );
        ATSDK.init(context, adAppId, key);

        initCustomData(context);
    }
}
