/*
 * Reads the vendor API level of the window extensions library. It returns 0 instead when the
 * library's classes are missing (NoClassDefFoundError), when a stub throws
 * UnsupportedOperationException, or when the implementation throws NullPointerException. Any other
 * throwable propagates to the caller. A debug line is logged for a caught failure only when
 * ContentHelper.verificationMode is LOG.
 */
package unnamed;

import android.util.Log;

import androidx.window.core.VerificationMode;
import androidx.window.extensions.WindowExtensionsProvider;

public abstract class ExtensionVersionHelper {
    /**
     * Computed once at class initialization from the Kotlin class's simple name and used as the
     * log tag.
     */
    public static final String TAG = ReflectionFactoryHolder.kotlinClassOf(ExtensionVersionHelper.class).simpleName();

    public static int getExtensionVersion() {
        int vendorApiLevel;
        VerificationMode verificationMode = VerificationMode.LOG;
        VerificationMode verificationMode2 = ContentHelper.verificationMode;
        String str = TAG;
        try {
            vendorApiLevel = WindowExtensionsProvider.getWindowExtensions().getVendorApiLevel();
            return vendorApiLevel;
        } catch (NoClassDefFoundError unused) {
            // Each catch returns 0 in both modes; only the debug log depends on the mode being
            // LOG.
            if (verificationMode2 != verificationMode) {
                return 0;
            }
            Log.d(str, "Embedding extension version not found");
            return 0;
        } catch (UnsupportedOperationException unused2) {
            if (verificationMode2 != verificationMode) {
                return 0;
            }
            Log.d(str, "Stub Extension");
            return 0;
        } catch (NullPointerException unused3) {
            if (verificationMode2 != verificationMode) {
                return 0;
            }
            Log.d(str, "Error with Extension implementation");
            return 0;
        }
    }
}
