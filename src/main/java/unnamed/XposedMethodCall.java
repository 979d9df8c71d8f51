package unnamed;

import de.robv.android.xposed.XposedHelpers;

import java.util.Arrays;

/**
 * Deferred reflective call; only the first argument is passed, and Arrays.copyOf pads with null if
 * args is empty.
 */
public final class XposedMethodCall implements ComposeModifier {
    public final Object[] args;
    public final String methodName;
    public final Object target;
    public final int kind;

    public XposedMethodCall(Object obj, String str, Object[] objArr, int i) {
        this.kind = i;
        this.target = obj;
        this.methodName = str;
        this.args = objArr;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                // Results that are not n13 yield null.
                Object result = XposedHelpers.callMethod(this.target, this.methodName, Arrays.copyOf(this.args, 1));
                if (result instanceof n13) {
                    return (n13) result;
                }
                break;
            default:
                Object otherResult = XposedHelpers.callMethod(this.target, this.methodName, Arrays.copyOf(this.args, 1));
                if (otherResult instanceof n13) {
                    return (n13) otherResult;
                }
                break;
        }
        return null;
    }
}
