package com.qq.e.comm.util;

public class AdError {
    public int mnmMnnnnmMnnmMmM;
    public String iiIiIiiI111iI1i1;

    public AdError() {
    }

    public AdError(int errorCode, String errorMsg) {
        this.mnmMnnnnmMnnmMmM = errorCode;
        this.iiIiIiiI111iI1i1 = errorMsg;
    }

    public int getErrorCode() {
        return mnmMnnnnmMnnmMmM;
    }

    public String getErrorMsg() {
        return iiIiIiiI111iI1i1;
    }


}
