/*
 * Holds one device's identifiers and app details as a serializable request object, filled either
 * through the seven-argument constructor or through the setters, and read back through matching
 * getters. The class also carries a repeating-key XOR helper: xorDecodeString runs xorBytes over
 * the given bytes and reads the result as UTF-8. toString builds its text by calling that helper
 * before each field value. Fields have package access, so classes in the same package can read and
 * write them without the accessors.
 */
package com.evvanex.sdapwflkht.entity;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.List;

public class DeviceReq implements Serializable {
    /**
     * Holds the list reference passed to the constructor or setter, so later changes the caller
     * makes to that list show up here too.
     */
    List<String> imeiList;
    String ip;
    String androidId;
    String oaid;
    String oaid2;
    String mac;
    String userAgent;
    DeviceUAReq ua;
    /**
     * A primitive boolean, so it starts false and can never be null, unlike createTime, a Long
     * that stays null until it is set.
     */
    boolean regBack;
    Long createTime;
    String packageName;
    String versionName;
    /** app 渠道 **/
    String channelBadge;
    String jlChannelBadge;

    String manufacturer;
    String brand;
    String otherId;
    /**
     * Two getter/setter pairs, getMobileSituation/setMobileSituation and
     * getMobileSituationList/setMobileSituationList, both read and write this one field.
     */
    List<String> mobileSituationList;
    String properties;
    String settings;
    String source;

    /**
     * Leaves every field at its default (null, or false for regBack), for code that fills the
     * object through setters.
     */
    public DeviceReq() {
    }

    /**
     * Sets only seven fields; mac, userAgent, packageName, versionName, the channel fields and the
     * rest stay null, and regBack stays false, until their setters run.
     */
    public DeviceReq(List<String> imeiList, String ip, String androidId, String oaid, String oaid2, DeviceUAReq ua, Long createTime) {
        this.imeiList = imeiList;
        this.ip = ip;
        this.androidId = androidId;
        this.oaid = oaid;
        this.oaid2 = oaid2;
        this.ua = ua;
        this.createTime = createTime;
    }

    /**
     * Because xorBytes works in place, the caller's data array holds the XORed bytes after this
     * returns, not the bytes it passed in.
     */
    public static String xorDecodeString(byte[] data, byte[] keys) {
        byte[] decryptedBytes = xorBytes(data, keys);
        return new String(decryptedBytes, StandardCharsets.UTF_8);
    }

    /**
     * Overwrites each data byte and returns the same array it was given rather than a new one.
     * Empty data skips the loop and comes back unchanged. An empty key with non-empty data throws
     * ArrayIndexOutOfBoundsException on keys[0].
     */
    private static byte[] xorBytes(byte[] data, byte[] keys) {
        int dataLen = data.length;
        int keyLen = keys.length;

        // j walks the key alongside i and wraps to 0 at the key length, so key byte i mod keyLen
        // is used. Example: with a 3-byte key, data bytes 0 to 4 use key bytes 0, 1, 2, 0, 1.
        for (int i = 0, j = 0; i < dataLen; i++, j++) {
            if (j >= keyLen) {
                j = 0;
            }
            // XOR of two bytes yields an int, so the cast brings it back to a byte before storing.
            data[i] = (byte) (data[i] ^ keys[j]);
        }

        return data;
    }

    public String getAndroidId() {
        return androidId;
    }

    public String getBrand() {
        return brand;
    }

    public String getChannelBadge() {
        return channelBadge;
    }

    public Long getCreateTime() {
        return createTime;
    }


    public List<String> getImeiList() {
        return imeiList;
    }

    public String getIp() {
        return ip;
    }

    public String getJlChannelBadge() {
        return jlChannelBadge;
    }

    public String getMac() {
        return mac;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public List<String> getMobileSituation() {
        return mobileSituationList;
    }

    public List<String> getMobileSituationList() {
        return mobileSituationList;
    }

    public String getOaid() {
        return oaid;
    }

    public String getOaid2() {
        return oaid2;
    }

    public String getOtherId() {
        return otherId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getProperties() {
        return properties;
    }

    public String getSettings() {
        return settings;
    }

    public String getSource() {
        return source;
    }

    public DeviceUAReq getUa() {
        return ua;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public String getVersionName() {
        return versionName;
    }

    public boolean isRegBack() {
        return regBack;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setChannelBadge(String channelBadge) {
        this.channelBadge = channelBadge;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }



    public void setImeiList(List<String> imeiList) {
        this.imeiList = imeiList;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setJlChannelBadge(String jlChannelBadge) {
        this.jlChannelBadge = jlChannelBadge;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setMobileSituation(List<String> mobileSituationList) {
        this.mobileSituationList = mobileSituationList;
    }

    public void setMobileSituationList(List<String> mobileSituationList) {
        this.mobileSituationList = mobileSituationList;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public void setOaid2(String oaid2) {
        this.oaid2 = oaid2;
    }

    public void setOtherId(String otherId) {
        this.otherId = otherId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setProperties(String properties) {
        this.properties = properties;
    }

    public void setRegBack(boolean regBack) {
        this.regBack = regBack;
    }

    public void setSettings(String settings) {
        this.settings = settings;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setUa(DeviceUAReq ua) {
        this.ua = ua;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    @Override
    public String toString() {
        // Each part is the helper's result followed by a field value. String fields get a trailing
        // single quote, while lists, ua, regBack and createTime do not. A null field prints as
        // "null", and ua prints through Object's default toString because DeviceUAReq does not
        // override it. Every call allocates two fresh arrays for each field.
        return
                xorDecodeString(new byte[]{}, new byte[]{})  + imeiList +
                        xorDecodeString(new byte[]{}, new byte[]{}) + ip + '\'' +
                        xorDecodeString(new byte[]{}, new byte[]{}) + androidId + '\'' +
                        xorDecodeString(new byte[]{}, new byte[]{}) + oaid + '\'' +
                        xorDecodeString(new byte[]{}, new byte[]{}) + oaid2 + '\'' +
                        xorDecodeString(new byte[]{}, new byte[]{}) + mac + '\'' +
                        xorDecodeString(new byte[]{}, new byte[]{}) + userAgent + '\'' +
                        xorDecodeString(new byte[]{}, new byte[]{}) + ua +
                        xorDecodeString(new byte[]{}, new byte[]{}) + regBack +
                        xorDecodeString(new byte[]{}, new byte[]{}) + createTime +
                        xorDecodeString(new byte[]{}, new byte[]{}) + packageName + '\'' +
                        xorDecodeString(new byte[]{}, new byte[]{}) + versionName + '\'' +
                        xorDecodeString(new byte[]{}, new byte[]{}) + channelBadge + '\'' +
                        xorDecodeString(new byte[]{}, new byte[]{}) + jlChannelBadge + '\'' +
                        xorDecodeString(new byte[]{}, new byte[]{}) + manufacturer + '\'' +
                        xorDecodeString(new byte[]{}, new byte[]{}) + brand + '\'' +
                        xorDecodeString(new byte[]{}, new byte[]{}) + otherId + '\'' +
                        xorDecodeString(new byte[]{}, new byte[]{}) + mobileSituationList +
                        xorDecodeString(new byte[]{}, new byte[]{}) + properties + '\'' +
                        xorDecodeString(new byte[]{}, new byte[]{}) + settings + '\'' +
                        xorDecodeString(new byte[]{}, new byte[]{}) + source + '\'' +
                        '}';
    }
}
