package com.elsalix.nexus.xposed.runtime.core.runtime;

import de.robv.android.xposed.callbacks.XC_LoadPackage;

import java.util.ArrayList;
import java.util.List;

import unnamed.DoubleCaptureLambda;
import unnamed.aw;
import unnamed.CoroutineBuildersKt;
import unnamed.PackageHook;
import unnamed.TextRangeCoercer;

public final class HookRunner {

    public final aw scope;
    public final List<PackageHook> hooks;

    public HookRunner(aw scope, List<PackageHook> hooks) {
        this.scope = scope;
        this.hooks = hooks;
    }

    /**
     * Runs every hook against the loaded package; iterating a copy keeps changes to hooks during
     * the loop from affecting this pass.
     */
    public final void attach(XC_LoadPackage.LoadPackageParam lpparam) {
        List syncErrors = new ArrayList();
        for (PackageHook hook : new ArrayList<>(this.hooks)) {
            TextRangeCoercer.execute(new DoubleCaptureLambda(23, hook, lpparam));
        }
        // syncErrors is never filled in this method, so the error-reporting coroutine starts only
        // if something else adds to it.
        if (!syncErrors.isEmpty()) {
            CoroutineBuildersKt.launch(this.scope, null, null, new Runtime$attach$3(lpparam, syncErrors, null), 3);
        }
    }
}
