package com.ss.android.download.api.model;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;

public class m {
    /**
     * The constructor always overwrites this with the builder's flag, which defaults to false, so
     * u ends up true only after vv(true).
     */
    public boolean u = true;
    public Context vv_4;
    /**
     * Settings model built through the nested builder vv, whose private constructor copies a
     * context, four strings, a drawable, a three-callback listener, a view, an int and a flag into
     * public fields. Setter names differ from the fields they fill, so the private static
     * accessors carry each value across.
     */
    public String m_3;
    public String p;
    public String i;
    public String o;
    public Drawable n;
    public m_2 qv;
    public View wv;
    public int k;

    /**
     * Mapping from builder setter to field: vv(String) fills m_3, m(String) fills p, p(String)
     * fills i, i(String) fills o, vv(boolean) fills u and vv(int) fills k.
     */
    private m(vv builder) {
        this.vv_4 = vv.vv(builder);
        this.m_3 = vv.m(builder);
        this.p = vv.p(builder);
        this.i = vv.i(builder);
        this.o = vv.o(builder);
        this.u = vv.u(builder);
        this.n = vv.n(builder);
        this.qv = vv.qv(builder);
        // The view and int are read straight from the builder's public fields, not through
        // accessors.
        this.wv = builder.vv;
        this.k = builder.m;
    }

    /**
     * Each callback receives the DialogInterface it concerns; the model only stores the listener.
     */
    public interface m_2 {
        void m(DialogInterface dialog);

        void p(DialogInterface dialog);

        void vv(DialogInterface dialog);
    }

    public static final class vv {
        private String i;
        private m_2 k;
        public int m;
        private String n;
        private String o;
        private boolean qv;
        private String u;
        /**
         * No setter assigns this view, so callers write the public field directly before building.
         */
        public View vv;
        private Drawable wv;
        private Context p;

        /**
         * The context is the one value required up front; everything else is optional and stays
         * null, 0 or false.
         */
        public vv(Context context) {
            this.p = context;
        }

        public static Context vv(vv builder) {
            return builder.p;
        }

        public vv i(String value) {
            this.n = value;
            return this;
        }

        public vv m(String value) {
            this.o = value;
            return this;
        }

        public vv p(String value) {
            this.u = value;
            return this;
        }

        public static String i(vv builder) {
            return builder.u;
        }

        public static String m(vv builder) {
            return builder.i;
        }

        public static String p(vv builder) {
            return builder.o;
        }

        public vv vv(int value) {
            this.m = value;
            return this;
        }

        public vv vv(Drawable drawable) {
            this.wv = drawable;
            return this;
        }

        public vv vv(m_2 listener) {
            this.k = listener;
            return this;
        }

        public vv vv(String value) {
            this.i = value;
            return this;
        }

        public vv vv(boolean flag) {
            this.qv = flag;
            return this;
        }

        public m vv() {
            return new m(this);
        }

        public static Drawable n(vv builder) {
            return builder.wv;
        }

        public static String o(vv builder) {
            return builder.n;
        }

        public static m_2 qv(vv builder) {
            return builder.k;
        }

        public static boolean u(vv builder) {
            return builder.qv;
        }
    }
}
