// Stand-in for de.robv.android.xposed.IXposedHookLoadPackage of the Xposed API
// (de.robv.android.xposed:api), which no served repository carries. Same name and shape; the
// framework that calls it on a device is played by tests.
package de.robv.android.xposed;

import de.robv.android.xposed.callbacks.XC_LoadPackage;

public interface IXposedHookLoadPackage {
    void handleLoadPackage(XC_LoadPackage.LoadPackageParam lpparam) throws Throwable;
}
