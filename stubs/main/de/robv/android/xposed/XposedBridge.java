// Stand-in for de.robv.android.xposed.XposedBridge of the Xposed API (not served). A plain JVM
// cannot patch methods, so hookMethod only records the callback, and invoke() plays the part of
// ART's trampoline: a caller (a test acting as the host app) calls the hooked member through it,
// and the before-callbacks, the original (unless skipped) and the after-callbacks run as on a device.
package de.robv.android.xposed;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class XposedBridge {
    private static final Map<Member, CopyOnWriteArrayList<XC_MethodHook>> hooks = new ConcurrentHashMap<>();

    private XposedBridge() {
    }

    public static void log(String text) {
        // On a device this goes to the Xposed log.
        System.out.println("[Xposed] " + text);
    }

    public static void log(Throwable t) {
        log(String.valueOf(t));
    }

    public static XC_MethodHook.Unhook hookMethod(Member method, XC_MethodHook callback) {
        hooks.computeIfAbsent(method, m -> new CopyOnWriteArrayList<>()).add(callback);
        return callback.new Unhook(method);
    }

    public static void unhookMethod(Member method, XC_MethodHook callback) {
        List<XC_MethodHook> list = hooks.get(method);
        if (list != null) list.remove(callback);
    }

    public static Object invokeOriginalMethod(Member method, Object thisObject, Object[] args) throws Throwable {
        try {
            if (method instanceof Method) {
                ((Method) method).setAccessible(true);
                return ((Method) method).invoke(thisObject, args);
            }
            ((Constructor<?>) method).setAccessible(true);
            return ((Constructor<?>) method).newInstance(args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    /** Calls a member as the hooked host would: through its callbacks (stand-in only). */
    public static Object invoke(Member method, Object thisObject, Object... args) throws Throwable {
        List<XC_MethodHook> callbacks = new ArrayList<>(hooks.getOrDefault(method, new CopyOnWriteArrayList<>()));
        XC_MethodHook.MethodHookParam param = new XC_MethodHook.MethodHookParam();
        param.method = method;
        param.thisObject = thisObject;
        param.args = args;
        int ran = 0;
        for (; ran < callbacks.size(); ran++) {
            try {
                callbacks.get(ran).beforeHookedMethod(param);
            } catch (Throwable t) {
                log(t);
            }
            if (param.returnEarly) {
                ran++;
                break;
            }
        }
        if (!param.returnEarly) {
            try {
                param.setResult(invokeOriginalMethod(method, thisObject, param.args));
            } catch (Throwable t) {
                param.setThrowable(t);
            }
        }
        for (int i = ran - 1; i >= 0; i--) {
            try {
                callbacks.get(i).afterHookedMethod(param);
            } catch (Throwable t) {
                log(t);
            }
        }
        return param.getResultOrThrowable();
    }
}
