/*
 * Wraps one reflective method call through XposedHelpers as a Function0, so the call runs only
 * when invoke is called, and again on each call.
 */
package unnamed;

import de.robv.android.xposed.XposedHelpers;

import java.util.Arrays;

import kotlin.jvm.functions.Function0;

/**
 * Deferred reflective call; the result is kept only when it has the kind's type (0: Integer,
 * 1: any object, 2: String).
 */
public final class ReflectCallTask implements Function0<Object> {
    public final Object[] args;
    public final String methodName;
    public final Object target;
    public final int kind;

    public ReflectCallTask(Object obj, String str, Object[] objArr, int i) {
        this.kind = i;
        this.target = obj;
        this.methodName = str;
        this.args = objArr;
    }

    @Override
    public final Object invoke() {
        // Each branch passes a fresh copy of args, so the stored array itself never reaches the
        // callee.
        switch (this.kind) {
            case 0:
                // Results that are not Integer yield null.
                Object result = XposedHelpers.callMethod(this.target, this.methodName, Arrays.copyOf(this.args, this.args.length));
                if (result instanceof Integer) {
                    return (Integer) result;
                }
                break;
            case 1:
                return XposedHelpers.callMethod(this.target, this.methodName, Arrays.copyOf(this.args, this.args.length));
            // Every kind other than 0 and 1 takes this branch, not only kind 2.
            default:
                Object otherResult = XposedHelpers.callMethod(this.target, this.methodName, Arrays.copyOf(this.args, this.args.length));
                if (otherResult instanceof String) {
                    return (String) otherResult;
                }
                break;
        }
        // Reached when kind 0 or the default branch gets a result of the wrong type, null
        // included.
        return null;
    }
}
