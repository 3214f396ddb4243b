/*
 * Looks up a public method by name and parameter types, then invokes it on an object or, with a
 * class name, as a static method. Errors from both the lookup and the invocation propagate to the
 * caller.
 */
package com.quatatec.zuilaidian.utils;

import java.lang.reflect.Method;

/**
 * Calls a method by name through reflection (for system methods the SDK hides).
 */
public final class ReflectUtils {

    private ReflectUtils() {
    }

    public static Object invokeMethod(Object target, String name, Class<?>[] types, Object[] args) throws Exception {
        // Null types means a method without parameters. getMethod finds only public methods,
        // inherited ones included.
        Method method = target.getClass().getMethod(name, types == null ? new Class<?>[0] : types);
        method.setAccessible(true);
        return method.invoke(target, args);
    }

    public static Object invokeStaticMethod(String className, String name, Class<?>[] types, Object[] args) throws Exception {
        Method method = Class.forName(className).getMethod(name, types == null ? new Class<?>[0] : types);
        method.setAccessible(true);
        // A null receiver is how reflection calls a static method.
        return method.invoke(null, args);
    }
}
