/*
 * Calls methods and reads fields through Java reflection, looked up by name. The static-call
 * overload finds a declared method by exact parameter types and invokes it with a null receiver.
 * The instance overloads take the parameter types from the arguments' runtime classes, turning
 * Integer into int, then invoke on the target. Other overloads resolve a class by name or unbox
 * the result to int. An exception thrown inside the invoked instance method is passed to sx.a and
 * comes back as null.
 */
package com.amap.api.col.ln3;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class sy {

    public static Object a(final Class<?> clazz, final String methodName, Object[] args, Class<?>[] parameterTypes)
            throws Exception {
        // getDeclaredMethod searches only clazz itself, not its superclasses; setAccessible lets
        // private methods be called too.
        Method method = clazz.getDeclaredMethod(methodName, parameterTypes);
        if (!method.isAccessible()) {
            method.setAccessible(true);
        }
        // A null receiver means the method must be static; an instance method here throws
        // NullPointerException.
        Object object = method.invoke(null, args);
        return object;
    }

    public static Object a(Object target, Class<?> clazz, String methodName, Object... args) throws Exception {
        Class<?>[] parameterTypes = new Class[args.length];

        for (int i = 0, len = args.length; i < len; i++) {
            // A null element in args throws NullPointerException here, and only Integer is mapped,
            // so a Long argument still needs a Long parameter; for example (5, "x") looks for
            // (int, String).
            parameterTypes[i] = args[i].getClass();
            // boxed Integer arguments are matched against int parameters
            if (parameterTypes[i] == Integer.class) {
                parameterTypes[i] = int.class;
            }
        }
        Method method = clazz.getDeclaredMethod(methodName, parameterTypes);
        if (!method.isAccessible()) {
            method.setAccessible(true);
        }
        try {
            return method.invoke(target, args);
        } catch (Throwable e) {
            try {
                if (e instanceof InvocationTargetException) {
                    InvocationTargetException exception = (InvocationTargetException) e;
                    sx.a(exception.getTargetException(), "Reflect", "invokeMethod " + methodName);
                }
            } catch (Throwable e1) {
            }

            return null;
        }
    }

    public static Object a(Object target, String methodName, Object... args) {
        try {
            // Lookup uses the target's runtime class, so a method declared only in a superclass is
            // not found; that and every other error end as null.
            return a(target, target.getClass(), methodName, args);
        } catch (Throwable e) {
        }
        return null;
    }

    public static Object a(String className, String fieldName) throws Exception {
        Class classType = Class.forName(className);
        Field field = classType.getField(fieldName);
        field.setAccessible(true);
        // Passing the Class object works for static fields, whose receiver argument is ignored.
        return field.get(classType);
    }

    static public Object a(String className, String methodName, Object[] args,
                           Class<?>[] parameterTypes) throws Exception {
        Class<?> newTrust = Class.forName(className);
        return a(newTrust, methodName, args, parameterTypes);
    }

    public static int b(Object target, String methodName, Object... args) throws Exception {
        // A null result from a failed call makes this unboxing throw NullPointerException.
        return (Integer) a(target, methodName, args);
    }

    public static int b(String className, String fieldName) throws Exception {
        return (Integer) a(className, fieldName);
    }

}
