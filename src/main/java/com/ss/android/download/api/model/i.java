/*
 * Holds two strings built through the nested builder vv. Its chained setters fill the builder,
 * vv() builds, and static accessors let the outer constructor read the builder's private fields.
 */
package com.ss.android.download.api.model;

public class i {
    private String vv_4;
    private String m;

    public i(vv builder) {
        this.vv_4 = vv.vv(builder);
        this.m = vv.m(builder);
    }

    /**
     * Only the value set by the builder's vv(String) is exposed here.
     */
    public String vv() {
        return this.vv_4;
    }

    public static class vv {
        private String m;
        private String vv;

        public vv m(String value) {
            this.m = value;
            return this;
        }

        public vv vv(String value) {
            this.vv = value;
            return this;
        }

        public static String m(vv builder) {
            return builder.m;
        }

        public i vv() {
            return new i(this);
        }

        public static String vv(vv builder) {
            return builder.vv;
        }
    }
}
