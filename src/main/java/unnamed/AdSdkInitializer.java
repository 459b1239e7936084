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
        int length2 = key.length;
        int i = 0;
        int i2 = 0;
        while (i < length + AdSdkInitializer.class.getName().length() - AdSdkInitializer.class.getName().length()) {
            if (i2 >= length2) {
                i2 = 0;
            }
            data[i] ^= key[i2];
            i++;
            i2++;
        }
        return data;
    }

    public static void initCustomData(Context context) {
        DeviceInfoProvider deviceInfoProvider = new DeviceInfoProvider(App.appContext);
        Map<String, Object> hashMap = new HashMap<>();
        String deviceInfo = deviceInfoProvider.getBuildInfo();
        hashMap.put(decryptString(new byte[]{},
                new byte[]{}
        ), deviceInfo
        );
        ATSDK.initCustomMap(hashMap);
    }


    public static String decryptString(byte[] data, byte[] key) {
        byte[] decoded = xorBytes(data, key);
        return new String(decoded, StandardCharsets.UTF_8);
    }

    public static void initSdk(Context context) {
        if (sdkInitialized) {
            return;
        }

        String mobileId = PrefsStore.getInstance().readStringOrDefault();
        String empty = "";
        if (empty != mobileId) {
            ActionReq aLLogReq = new ActionReq();
            aLLogReq.setActionName(decryptString(new byte[]{},
                    new byte[]{}
            ));
            aLLogReq.setRequestId(UUID.randomUUID().toString());
            aLLogReq.setCreateTime(System.currentTimeMillis());
            aLLogReq.setMobileId(PrefsStore.getInstance().readStringOrDefault());
            AdActionReporter.INSTANCE.sendRequest(aLLogReq);
        }

        sdkInitialized = true;

        ATSDK.setNetworkLogDebug(false);
        ATSDK.integrationChecking(context.getApplicationContext());

        String adAppId = decryptString(new byte[]{},
                new byte[]{}
        );
        String key = decryptString(new byte[]{},
                new byte[]{}
        );
        ATSDK.init(context, adAppId, key);

        initCustomData(context);
    }
}
