/*
 * Groups four strings (model, release, sdk and version) that DeviceReq holds in its ua field, each
 * read and written through a plain getter and setter. It has no toString of its own, so
 * DeviceReq.toString shows it in Object's default form.
 */
package com.evvanex.sdapwflkht.entity;

import java.io.Serializable;

public class DeviceUAReq implements Serializable {
    String model;
    String release;
    String sdk;
    String version;

    public String getModel() {
        return model;
    }

    public String getRelease() {
        return release;
    }

    public String getSdk() {
        return sdk;
    }

    public String getVersion() {
        return version;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setRelease(String release) {
        this.release = release;
    }

    public void setSdk(String sdk) {
        this.sdk = sdk;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
