package com.elsalix.nexus.xposed.runtime.core.runtime

import android.app.Application
import android.content.Context
import com.elsalix.nexus.agentic.mod.feat.hyper.subhooks.BlockNativeSubHook
import com.elsalix.nexus.agentic.mod.feat.oppo.BreenoChatHook
import com.elsalix.nexus.agentic.repo.AgenticRepositories
import com.elsalix.nexus.agentic.repo.AppContextProvider
import com.elsalix.nexus.agentic.runtime.client.AgentRuntimeClient
import com.elsalix.nexus.store.HostApp
import de.robv.android.xposed.IXposedHookLoadPackage
import de.robv.android.xposed.XC_MethodHook
import de.robv.android.xposed.XposedHelpers
import de.robv.android.xposed.callbacks.XC_LoadPackage.LoadPackageParam
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import unnamed.HookContext

/**
 * The module's entry (assets/xposed_init). The hooks read their targets from the config over the
 * app's runtime service (AgentRuntimeClient's store binder), which needs the host's Context, so
 * they are attached once the host's Application is attached and the service is bound.
 */
class ModuleEntry : IXposedHookLoadPackage {
    override fun handleLoadPackage(lpparam: LoadPackageParam) {
        // Store calls from this process go to the Nexus process (store/XIpcBridge).
        HostApp.packageNames.add(lpparam.packageName)
        // attach is the first point with the host's Context. The hooked method runs first, and
        // this code after it.
        XposedHelpers.findAndHookMethod(Application::class.java, "attach", Context::class.java, object : XC_MethodHook() {
            override fun afterHookedMethod(param: MethodHookParam) {
                val context = param.thisObject as Context
                // Completes this process's context before the client is made. A later attach
                // doesn't replace it.
                AppContextProvider.provide(context)
                val client = AgentRuntimeClient(context)
                AgenticRepositories.init(context, client)
                // With SupervisorJob, one failing coroutine doesn't cancel the others in this
                // scope.
                val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
                // Attaches right here when the bind is answered at once, else once it is answered.
                scope.launch(start = CoroutineStart.UNDISPATCHED) {
                    // connect may end Unavailable; the hooks are attached either way.
                    client.connect()
                    HookRunner(scope, hooks(scope, client)).attach(lpparam)
                }
            }
        })
    }

    private fun hooks(scope: CoroutineScope, client: AgentRuntimeClient) = listOf(
        BreenoChatHook(HookContext(scope.coroutineContext), client),
        BlockNativeSubHook(scope, 0),
        BlockNativeSubHook(scope, 1),
    )
}
