package com.elsalix.nexus.agentic.app

import android.os.SystemClock
import androidx.lifecycle.ViewModelProvider
import com.elsalix.nexus.agentic.R
import com.elsalix.nexus.agentic.app.ui.infra.TitleDirection
import com.elsalix.nexus.agentic.repo.AgenticRepositories
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.elsalix.nexus.agentic.AppTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import unnamed.AnyTitle
import unnamed.NexusViewModel
import java.util.concurrent.TimeUnit

@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainActivityStartTest {
    @Test
    fun freshInstallShowsStartupPageAndBackAtRootLeavesOnSecondPress() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Runs 8 s of frames so the intro plays to its end before the texts are read.
        idleFrames(activity.window.decorView, 8000)
        val texts = screenTexts(activity.window.decorView)
        // The single-letter texts are the title's letters, in this order.
        assertEquals(listOf("N", "E", "X", "U", "S"), texts.filter { it.length == 1 })
        // The intro scrolls the page to its end, where the demo button shows.
        assertTrue(activity.getString(R.string.ui_onboard_startup_demo_button) in texts)

        // Above the root, back pops the page.
        val pageState = ViewModelProvider(activity)[NexusViewModel::class.java].pageState!!
        // One page above the root, so the first back press only pops it and shows no toast.
        pageState.router.push(AnyTitle, TitleDirection.Forward)
        idleFrames(activity.window.decorView, 100)
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(1, pageState.backStack.size)
        assertEquals(0, ShadowToast.shownToastCount())

        // At the root, the first press shows the hint and leaves the task in front.
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(activity.getString(R.string.ui_root_back_to_home_hint), ShadowToast.getTextOfLatestToast())
        assertFalse(shadowOf(activity).isTaskMovedToBack)
        // A second press after the 2 s window only shows the hint again.
        SystemClock.setCurrentTimeMillis(SystemClock.uptimeMillis() + 2500)
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS)
        activity.onBackPressedDispatcher.onBackPressed()
        assertFalse(shadowOf(activity).isTaskMovedToBack)
        // Only 0.5 s later, inside the window, the next press moves the task to the back.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(shadowOf(activity).isTaskMovedToBack)
    }

    @Test
    fun onboardedStartGoesToTheHomeEntry() {
        // Written before the activity is built, so its first read already sees onboarding done.
        runBlocking { AgenticRepositories.writeJson("app.state", "{\"onboarding_completed\":true}") }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleFrames(activity.window.decorView, 200)
        val stack = ViewModelProvider(activity)[NexusViewModel::class.java].pageState!!.backStack
        // The home entry is the only page on the stack.
        assertEquals(listOf<Any>(AnyTitle), stack.map { it.page })
        assertFalse("N" in screenTexts(activity.window.decorView))
    }
}
