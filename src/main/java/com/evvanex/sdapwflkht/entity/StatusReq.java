/*
 * Holds a smaller set of values than DeviceReq: android id, user id, package and version name,
 * channel and source. Each has a plain getter and setter. With no constructor of its own, every
 * field starts null until a setter runs. It shares several field names with DeviceReq but adds
 * userId, and nothing in this code links the two classes. Fields have package access.
 */
package com.evvanex.sdapwflkht.entity;

import java.io.Serializable;

public class StatusReq implements Serializable {
    String androidId;
    String userId;
    String packageName;
    String versionName;
    /** app 渠道 **/
    String channelBadge;
    String source;

    public String getAndroidId() {
        return androidId;
    }

    public String getChannelBadge() {
        return channelBadge;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getSource() {
        return source;
    }

    public String getUserId() {
        return userId;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public void setChannelBadge(String channelBadge) {
        this.channelBadge = channelBadge;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
