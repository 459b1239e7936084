/*
 * A serializable holder for one action report: its name, request id, creation time and mobile id,
 * set through setters and read through getters. AdReporter.reportAction turns these four values
 * into a JSON body.
 */
package com.evvanex.sdapwflkht.entity;

import java.io.Serializable;

public class ActionReq implements Serializable {
    String actionName;
    String requestId;
    /**
     * Boxed, so an unset time stays null. JSONObject.put with a null value removes the key, so
     * such a report carries no createTime.
     */
    Long createTime;
    String mobileId;

    public String getActionName() {
        return actionName;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public String getMobileId() {
        return mobileId;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setMobileId(String mobileId) {
        this.mobileId = mobileId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}
