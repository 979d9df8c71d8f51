package com.elsalix.nexus.agentic.device

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.ResolveInfo
import android.view.WindowManager
import com.elsalix.nexus.agentic.chat.agentic.accessibility.AccessibilityController
import com.elsalix.nexus.agentic.chat.agentic.device.AppInfoProvider
import com.elsalix.nexus.agentic.mod.feat.NexusAccessibilityService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.elsalix.nexus.agentic.AppTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowWindowManagerImpl
import unnamed.MultipleResult
import unnamed.NoData
import unnamed.SingleResult

/**
 * AppTestRunner runs these tests on Robolectric, where nothing binds an accessibility service, so
 * the test calls onServiceConnected itself.
 */
@RunWith(AppTestRunner::class)
class DeviceControlTest {

    @Test
    fun accessibilityServiceShowsPointerWhileConnected() {
        val service = Robolectric.setupService(NexusAccessibilityService::class.java)
        // Connecting sets AccessibilityController.service and adds the pointer overlay's view to
        // the service's window manager.
        service.onServiceConnected()
        val windows = Shadow.extract<ShadowWindowManagerImpl>(service.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
        assertSame(service, AccessibilityController.service)
        // Exactly one window is attached while connected, and it is the pointer view.
        assertEquals(listOf(AccessibilityController.pointerOverlay!!.pointerView), windows.views)

        service.onDestroy()
        // Runs main-looper tasks queued during onDestroy before the asserts check that both fields
        // are cleared and no window is left.
        ShadowLooper.idleMainLooper()
        assertNull(AccessibilityController.service)
        assertNull(AccessibilityController.pointerOverlay)
        assertEquals(0, windows.views.size)
    }

    @Test
    fun launcherAppsAreFoundByName() = runBlocking {
        val pm = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        // Two apps whose names contain "note", and one flagged FLAG_SYSTEM so the includeSystem
        // switch can be tested.
        for ((pkg, label, flags) in listOf(Triple("a.notes", "Notes", 0), Triple("a.notepad", "Notepad", 0), Triple("a.settings", "Settings", ApplicationInfo.FLAG_SYSTEM))) {
            pm.addResolveInfoForIntent(launcher, ResolveInfo().apply {
                nonLocalizedLabel = label
                activityInfo = ActivityInfo().apply {
                    packageName = pkg
                    name = "$pkg.Main"
                    applicationInfo = ApplicationInfo().apply { packageName = pkg; this.flags = flags }
                }
            })
        }
        val cache = AppInfoProvider.instance.cache()
        // Surrounding spaces and lower case still match "Notes", and only Notes contains "notes",
        // so the result is single.
        assertEquals("a.notes", (cache.findByAppName(" notes ") as SingleResult).item.packageName)
        // "note" is in both Notes and Notepad, so the result lists both.
        assertEquals(2, (cache.findByAppName("note") as MultipleResult).items.size)
        // A blank name gives NoData, not every app.
        assertSame(NoData, cache.findByAppName("   "))
        // System apps are left out unless includeSystem is set.
        assertFalse(cache.search("set", includeSystem = false, count = 5).any())
        // With count 0 the one system match is still returned.
        assertEquals(listOf("Settings"), cache.search("set", includeSystem = true, count = 0).map { it.appName })
    }
}
