package androidx.compose.ui.platform;

import java.lang.reflect.Method;

/** The reflective lookups that the decompiled code caches, under the names it uses (AndroidComposeView's companion). */
public final class c {
    /** android.os.SystemProperties */
    public static Class M0;
    /** SystemProperties.getBoolean(String, boolean) */
    public static Method N0;
    /** View.getAccessibilityViewId() */
    public static Method S0;

    /**
     * All three fields stay null until a reflective lookup stores its result, so readers must
     * handle null.
     */
    private c() {
    }
}
