package com.elsalix.nexus.agentic.app

import android.os.SystemClock
import com.elsalix.nexus.agentic.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainActivityStartTest {
    @Test
    fun freshInstallShowsStartupPageAndBackAtRootLeavesOnSecondPress() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleFrames(activity.window.decorView, 8000)
        val texts = screenTexts(activity.window.decorView)
        assertEquals(listOf("N", "E", "X", "U", "S"), texts.filter { it.length == 1 })
        // The intro scrolls the page to its end, where the demo button shows.
        assertTrue(activity.getString(R.string.ui_onboard_startup_demo_button) in texts)

        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(activity.getString(R.string.ui_root_back_to_home_hint), ShadowToast.getTextOfLatestToast())
        assertFalse(shadowOf(activity).isTaskMovedToBack)
        // A second press after the 2 s window only shows the hint again.
        SystemClock.setCurrentTimeMillis(SystemClock.uptimeMillis() + 2500)
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS)
        activity.onBackPressedDispatcher.onBackPressed()
        assertFalse(shadowOf(activity).isTaskMovedToBack)
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(shadowOf(activity).isTaskMovedToBack)
    }
}
