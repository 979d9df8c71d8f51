/*
 * Runs every registered package hook against a loaded package, collects the failures, and reports
 * them in a coroutine on the given scope.
 */
package com.elsalix.nexus.xposed.runtime.core.runtime;

import de.robv.android.xposed.callbacks.XC_LoadPackage;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.CoroutineScope;

import unnamed.CoroutineBuildersKt;
import unnamed.PackageHook;

public final class HookRunner {

    public final CoroutineScope scope;
    public final List<PackageHook> hooks;

    public HookRunner(CoroutineScope scope, List<PackageHook> hooks) {
        this.scope = scope;
        this.hooks = hooks;
    }

    public final void attach(XC_LoadPackage.LoadPackageParam lpparam) {
        List syncErrors = new ArrayList();
        // The loop iterates over a copy, so changes to the hooks list during a hook call do not
        // disturb it.
        for (PackageHook hook : new ArrayList<>(this.hooks)) {
            // A failing hook is kept for the report below and does not stop the later hooks.
            try {
                hook.hook(lpparam);
            } catch (Throwable error) {
                syncErrors.add(error);
            }
        }
        if (!syncErrors.isEmpty()) {
            // The report coroutine starts only when at least one hook threw, and attach returns
            // without waiting for it.
            CoroutineBuildersKt.launch(this.scope, null, null, new Runtime$attach$3(lpparam, syncErrors, null), 3);
        }
    }
}
