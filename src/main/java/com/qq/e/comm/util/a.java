package com.qq.e.comm.util;

import java.util.HashMap;
import java.util.Map;

public class a {
    public static final Map<String, Boolean> mnmMnnnnmMnnmMmM = new HashMap();

    public static boolean a(Object obj) {
        if (obj == null) {
            return false;
        }
        return mnmMnnnnmMnnmMmM(obj.getClass(), "onRenderFail");
    }

    public static boolean b(Object obj) {
        if (obj == null) {
            return false;
        }
        return mnmMnnnnmMnnmMmM(obj.getClass(), "onRenderSuccess");
    }

    // Checks whether the class declares the method, caching the result per class, name and parameter types
    public static boolean mnmMnnnnmMnnmMmM(Class cls, String methodName, Class... paramTypes) {
        String key = "";
        if (cls != null) {
            StringBuilder sb = new StringBuilder();
            sb.append(cls.getName());
            sb.append("#");
            sb.append(methodName);
            for (Class<?> paramType : paramTypes) {
                sb.append("_");
                sb.append(paramType.getName());
            }
            key = sb.toString();
        }
        Boolean cached = mnmMnnnnmMnnmMmM.get(key);
        if (cached == null) {
            try {
                cls.getDeclaredMethod(methodName, paramTypes);
                mnmMnnnnmMnnmMmM.put(key, Boolean.TRUE);
                return true;
            } catch (NoSuchMethodException e) {
                mnmMnnnnmMnnmMmM.put(key, Boolean.FALSE);
                return false;
            }
        }
        return Boolean.TRUE.equals(cached);
    }
}
