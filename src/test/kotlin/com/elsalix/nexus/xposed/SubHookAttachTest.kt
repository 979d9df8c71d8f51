package com.elsalix.nexus.xposed

import com.elsalix.nexus.xposed.api.xevent.XEventHub
import com.elsalix.nexus.xposed.api.xevent.XEventType
import de.robv.android.xposed.XC_MethodHook
import de.robv.android.xposed.XposedBridge
import de.robv.android.xposed.callbacks.XC_LoadPackage.LoadPackageParam
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import com.elsalix.nexus.agentic.AppTestRunner
import unnamed.BaseSubHook
import unnamed.HookTarget

@RunWith(AppTestRunner::class)
class SubHookAttachTest {
    @Test
    fun aConfigNamedHookOnAMissingClassIsReportedAndTheNextOneInstalls() = runBlocking {
        val seen = mutableListOf<String>()
        val missing = object : BaseSubHook() {
            // This class cannot be loaded, so the hook cannot attach.
            override fun getTarget() = HookTarget("no.such.Host", "run", emptyList())
        }
        val present = object : BaseSubHook() {
            override fun getTarget() = HookTarget(Executor::class.java.name, "execute", listOf(Instr::class.java.name))
            override fun beforeHooked(param: XC_MethodHook.MethodHookParam) {
                seen += (param.args[0] as Instr).getFullName()
            }
        }
        val lpp = LoadPackageParam().apply { packageName = "test.host"; classLoader = javaClass.classLoader }
        // hook() does not throw on the missing class, so the next hook still attaches.
        missing.hook(lpp)
        present.hook(lpp)

        val report = withTimeout(5_000) { XEventHub.events.first { it.type == XEventType.HOOK_ATTACH_FAILED } }
        // The target is reported as class#method.
        assertEquals("no.such.Host#run", report.attributes["target"])
        XposedBridge.invoke(Executor::class.java.getMethod("execute", Instr::class.java), Executor(), Instr("System.Ok"))
        // beforeHooked ran once, with the Instr argument, before execute.
        assertEquals(listOf("System.Ok"), seen)
    }
}
