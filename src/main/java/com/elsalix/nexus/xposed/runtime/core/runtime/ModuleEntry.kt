package com.elsalix.nexus.xposed.runtime.core.runtime

import android.app.Application
import android.content.Context
import com.elsalix.nexus.agentic.mod.feat.ConfigLookup
import com.elsalix.nexus.agentic.mod.feat.hyper.subhooks.BlockNativeSubHook
import com.elsalix.nexus.agentic.mod.feat.oppo.subhooks.BlockNativeCardSubHook
import com.elsalix.nexus.agentic.repo.AppContextProvider
import com.elsalix.nexus.store.HostApp
import de.robv.android.xposed.IXposedHookLoadPackage
import de.robv.android.xposed.XC_MethodHook
import de.robv.android.xposed.XposedHelpers
import de.robv.android.xposed.callbacks.XC_LoadPackage.LoadPackageParam
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The module's entry (assets/xposed_init). The hooks read their targets from the config over IPC,
 * which needs the host's Context, so they are attached once the host's Application is attached.
 */
class ModuleEntry : IXposedHookLoadPackage {
    override fun handleLoadPackage(lpparam: LoadPackageParam) {
        // Store calls from this process go to the Nexus process (store/XIpcBridge).
        HostApp.packageNames.add(lpparam.packageName)
        XposedHelpers.findAndHookMethod(Application::class.java, "attach", Context::class.java, object : XC_MethodHook() {
            override fun afterHookedMethod(param: MethodHookParam) {
                AppContextProvider.provide(param.thisObject as Context)
                val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
                HookRunner(scope, hooks(scope)).attach(lpparam)
            }
        })
    }

    private fun hooks(scope: CoroutineScope) = listOf(
        BlockNativeCardSubHook(scope, ConfigLookup.getString("actions.capture_response_target.business.self_injected_flag_key")),
        BlockNativeSubHook(scope, 0),
        BlockNativeSubHook(scope, 1),
    )
}
