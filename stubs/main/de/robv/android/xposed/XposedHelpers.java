// Stand-in for de.robv.android.xposed.XposedHelpers of the Xposed API (not served): class lookup,
// hooking by name and reflective calls on plain classes, with only the members the module uses.
package de.robv.android.xposed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public final class XposedHelpers {
    private static final Map<Object, Map<String, Object>> additionalFields = new WeakHashMap<>();
    private static final Map<String, Class<?>> primitives = new HashMap<>();

    static {
        for (Class<?> c : new Class<?>[]{boolean.class, byte.class, char.class, short.class, int.class, long.class, float.class, double.class, void.class}) {
            primitives.put(c.getName(), c);
        }
    }

    private XposedHelpers() {
    }

    public static Class<?> findClass(String className, ClassLoader classLoader) {
        Class<?> primitive = primitives.get(className);
        if (primitive != null) return primitive;
        try {
            // Array names such as "int[]" fail here, while Xposed's findClass accepts them.
            return Class.forName(className, false, classLoader != null ? classLoader : XposedHelpers.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new ClassNotFoundError(e);
        }
    }

    /** The last element is the callback; the ones before it are parameter types (Class or name). */
    public static XC_MethodHook.Unhook findAndHookMethod(Class<?> clazz, String methodName, Object... typesAndCallback) {
        // A missing callback throws ClassCastException here, or ArrayIndexOutOfBoundsException
        // with no arguments, while Xposed throws IllegalArgumentException.
        XC_MethodHook callback = (XC_MethodHook) typesAndCallback[typesAndCallback.length - 1];
        Class<?>[] types = new Class<?>[typesAndCallback.length - 1];
        for (int i = 0; i < types.length; i++) {
            Object type = typesAndCallback[i];
            types[i] = type instanceof Class ? (Class<?>) type : findClass((String) type, clazz.getClassLoader());
        }
        // Superclasses are searched here, while Xposed's findAndHookMethod hooks only a method the
        // class itself declares.
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            try {
                return XposedBridge.hookMethod(c.getDeclaredMethod(methodName, types), callback);
            } catch (NoSuchMethodException ignored) {
            }
        }
        throw new NoSuchMethodError(clazz.getName() + "#" + methodName + Arrays.toString(types));
    }

    public static XC_MethodHook.Unhook findAndHookMethod(String className, ClassLoader classLoader, String methodName, Object... typesAndCallback) {
        return findAndHookMethod(findClass(className, classLoader), methodName, typesAndCallback);
    }

    /** Calls the first method of that name whose parameters accept the arguments (boxed or not). */
    public static Object callMethod(Object obj, String methodName, Object... args) {
        for (Class<?> c = obj.getClass(); c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().equals(methodName) && accepts(m.getParameterTypes(), args)) {
                    try {
                        m.setAccessible(true);
                        return m.invoke(obj, args);
                    } catch (InvocationTargetException e) {
                        throw new InvocationTargetError(e.getCause());
                    } catch (IllegalAccessException e) {
                        throw new IllegalAccessError(e.getMessage());
                    }
                }
            }
        }
        throw new NoSuchMethodError(obj.getClass().getName() + "#" + methodName + " for " + Arrays.toString(args));
    }

    private static boolean accepts(Class<?>[] types, Object[] args) {
        if (types.length != args.length) return false;
        for (int i = 0; i < types.length; i++) {
            Class<?> type = types[i];
            if (args[i] == null) {
                if (type.isPrimitive()) return false;
            } else if (!box(type).isInstance(args[i])) {
                return false;
            }
        }
        return true;
    }

    private static Class<?> box(Class<?> type) {
        if (!type.isPrimitive()) return type;
        if (type == int.class) return Integer.class;
        if (type == boolean.class) return Boolean.class;
        if (type == long.class) return Long.class;
        if (type == double.class) return Double.class;
        if (type == float.class) return Float.class;
        if (type == char.class) return Character.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        return Void.class;
    }

    public static Object setAdditionalInstanceField(Object obj, String key, Object value) {
        synchronized (additionalFields) {
            return additionalFields.computeIfAbsent(obj, o -> new HashMap<>()).put(key, value);
        }
    }

    public static Object getAdditionalInstanceField(Object obj, String key) {
        synchronized (additionalFields) {
            Map<String, Object> fields = additionalFields.get(obj);
            return fields != null ? fields.get(key) : null;
        }
    }

    public static final class ClassNotFoundError extends Error {
        public ClassNotFoundError(Throwable cause) {
            super(cause);
        }
    }

    public static final class InvocationTargetError extends Error {
        public InvocationTargetError(Throwable cause) {
            super(cause);
        }
    }
}
