/*
 * Holds five public strings built through the nested builder vv_2. The builder's chained setters
 * fill private fields under different names, and static accessors let the outer constructor read
 * them.
 */
package com.ss.android.download.api.model;

public class vv {
    /**
     * The empty-string default is always replaced in the constructor, becoming null if the
     * builder's m(String) was never called.
     */
    public String m = "";
    public String vv_4;
    public String p;
    public String i;
    public String o;

    /**
     * Setter to field: vv(String) fills vv_4, m(String) fills m, p(String) fills i, and i(String)
     * fills o.
     */
    public vv(vv_2 builder) {
        this.vv_4 = vv_2.vv(builder);
        this.m = vv_2.m(builder);
        this.p = vv_2.p(builder);
        this.i = vv_2.i(builder);
        this.o = vv_2.o(builder);
    }

    public static class vv_2 {
        private String i;
        private String m;
        private String o;
        private String p;
        private String vv;

        public vv_2 i(String value) {
            this.o = value;
            return this;
        }

        public vv_2 m(String value) {
            this.m = value;
            return this;
        }

        public vv_2 p(String value) {
            this.i = value;
            return this;
        }

        public vv_2 vv(String value) {
            this.vv = value;
            return this;
        }

        public static String i(vv_2 builder) {
            return builder.i;
        }

        public static String m(vv_2 builder) {
            return builder.m;
        }

        public static String p(vv_2 builder) {
            return builder.p;
        }

        public vv vv() {
            return new vv(this);
        }

        public static String vv(vv_2 builder) {
            return builder.vv;
        }

        public static String o(vv_2 builder) {
            return builder.o;
        }
    }
}
