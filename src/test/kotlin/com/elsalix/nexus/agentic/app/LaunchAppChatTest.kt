package com.elsalix.nexus.agentic.app

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import com.elsalix.nexus.agentic.app.ScreenDriver.click
import com.elsalix.nexus.agentic.app.ScreenDriver.report
import com.elsalix.nexus.agentic.app.ScreenDriver.sendButton
import com.elsalix.nexus.agentic.app.ScreenDriver.type
import com.elsalix.nexus.agentic.app.ScreenDriver.waitFor
import com.elsalix.nexus.agentic.repo.AgenticRepositories
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.elsalix.nexus.agentic.AppTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stub.llm.StubLlmServer
import unnamed.WindowBoundsProvider

/**
 * Messages from the home page that have the stand-in LLM server call the launch_app builtin: an
 * installed app's name starts its launch activity, a name several apps match and an unknown one
 * come back as the tool's errors.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
class LaunchAppChatTest {
    /**
     * Every install and the started activities below go through this one application's shadow
     * package manager.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Registers a package under [label] with one MAIN/LAUNCHER activity "<packageName>.Main", so
     * launch_app can find it by label and start it; install("a.notes", "Notes") gives the
     * component a.notes/a.notes.Main.
     */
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
    fun launchToolStartsAnInstalledAppByName(): Unit = StubLlmServer("sk-launch").use { server ->
        install("a.notes", "Notes")
        // "Notes" and "Notepad" both begin with "Note", which gives the ambiguous case below.
        install("a.notepad", "Notepad")
        runBlocking {
            val files = AgenticRepositories.getContext().filesDir
            // Polls every 20 ms, for at most 10 s, until the store has written
            // rules.execution.json; the settings below are written only after that.
            withTimeout(10_000) { while (!files.resolve("rules.execution.json").isFile) delay(20) }
            AgenticRepositories.saveLlmAccess("openai", server.url("/v1/chat/completions"), "sk-launch", "stub-model")
            AgenticRepositories.updateJson("app.state") {
                // With onboarding marked done, the activity opens on the home page ("Message
                // Nexus") and not the startup page.
                WindowBoundsProvider.encodeAppState(WindowBoundsProvider.decodeAppState(it).copy(onboardingCompleted = true))
            }
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        val root = activity.get().window.decorView
        waitFor(root) { "Message Nexus" in it }
        fun ask(arguments: String, answer: String) {
            type(root, "launch_app $arguments")
            click(sendButton(root))
            // Each turn goes through the stub server and the tool, hence the longer 30 s wait.
            waitFor(root, 30_000) { "The tool answered: $answer" in it }
        }
        ask("""{"app_name":"notes"}""", "Launched a.notes.")
        // nextStartedActivity takes the intent off the queue, so the null check at the end shows
        // the two error answers started nothing.
        assertEquals(ComponentName("a.notes", "a.notes.Main"), shadowOf(app).nextStartedActivity.component)
        ask("""{"app_name":"note"}""", "Error: several apps match 'note': Notepad (a.notepad), Notes (a.notes). Call again with package_name.")
        ask("""{"app_name":"Maps"}""", "Error: no installed app named 'Maps'.")
        report(root, "launch-app")
        assertNull(shadowOf(app).nextStartedActivity)
        activity.pause().stop().destroy()
        Unit
    }
}
