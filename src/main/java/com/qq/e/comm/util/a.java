/*
 * Reports whether an object's own class declares an onRenderFail or onRenderSuccess method. The
 * lookup is done by reflection the first time, and the answer is then kept in a shared static map
 * keyed by class name, method name and parameter type names.
 */
package com.qq.e.comm.util;

import java.util.HashMap;
import java.util.Map;

public class a {
    /**
     * Keys look like "com.x.Foo#onRenderFail" with no parameters, or
     * "com.x.Foo#m_java.lang.String" with one String parameter; values hold both positive and
     * negative answers.
     */
    public static final Map<String, Boolean> declaredMethodCache = new HashMap();

    /**
     * A null object gives false without touching the cache.
     */
    public static boolean a(Object obj) {
        if (obj == null) {
            return false;
        }
        return hasDeclaredMethod(obj.getClass(), "onRenderFail");
    }

    public static boolean b(Object obj) {
        if (obj == null) {
            return false;
        }
        return hasDeclaredMethod(obj.getClass(), "onRenderSuccess");
    }

    // Checks whether the class declares the method, caching the result per class, name and parameter types
    public static boolean hasDeclaredMethod(Class cls, String methodName, Class... paramTypes) {
        // The key is built only for a non-null class, so two classes with the same name share one
        // cache entry.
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
        Boolean cached = declaredMethodCache.get(key);
        // Reflection runs only on a cache miss. getDeclaredMethod sees methods declared on the
        // class itself, so an inherited callback counts as absent.
        if (cached == null) {
            try {
                cls.getDeclaredMethod(methodName, paramTypes);
                declaredMethodCache.put(key, Boolean.TRUE);
                return true;
            } catch (NoSuchMethodException e) {
                declaredMethodCache.put(key, Boolean.FALSE);
                return false;
            }
        }
        return Boolean.TRUE.equals(cached);
    }
}
