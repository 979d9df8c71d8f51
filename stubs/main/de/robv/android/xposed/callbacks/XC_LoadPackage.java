// Stand-in for de.robv.android.xposed.callbacks.XC_LoadPackage of the Xposed API (not served):
// only the LoadPackageParam the module reads, filled by whoever plays the framework (tests).
package de.robv.android.xposed.callbacks;

import android.content.pm.ApplicationInfo;

public abstract class XC_LoadPackage {
    public static final class LoadPackageParam {
        public String packageName;
        public String processName;
        public ClassLoader classLoader;
        public ApplicationInfo appInfo;
        public boolean isFirstApplication;
    }
}
