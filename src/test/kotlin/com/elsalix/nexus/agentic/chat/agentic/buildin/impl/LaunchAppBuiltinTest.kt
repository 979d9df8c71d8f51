package com.elsalix.nexus.agentic.chat.agentic.buildin.impl

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import com.elsalix.nexus.agentic.chat.agentic.buildin.BuiltinToolRegistry
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LaunchAppBuiltinTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun install(packageName: String, label: String) {
        val pm = shadowOf(app.packageManager)
        pm.installPackage(PackageInfo().apply {
            this.packageName = packageName
            applicationInfo = ApplicationInfo().apply { this.packageName = packageName; nonLocalizedLabel = label }
        })
        val main = ComponentName(packageName, "$packageName.Main")
        pm.addActivityIfNotPresent(main)
        pm.addIntentFilterForActivity(main, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
    }

    @Test
    fun launchesAnInstalledAppByNameAndReportsAnUnknownName() = runBlocking {
        install("a.notes", "Notes")
        install("a.notepad", "Notepad")
        val tool = BuiltinToolRegistry.find("launch_app")!!
        assertEquals("Launched a.notes.", tool.execute("""{"app_name":"notes"}"""))
        assertEquals(ComponentName("a.notes", "a.notes.Main"), shadowOf(app).nextStartedActivity.component)
        assertEquals(
            "Error: several apps match 'note': Notepad (a.notepad), Notes (a.notes). Call again with package_name.",
            tool.execute("""{"app_name":"note"}"""),
        )
        assertEquals("Error: no installed app named 'Maps'.", tool.execute("""{"app_name":"Maps"}"""))
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
