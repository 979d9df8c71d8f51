package com.elsalix.nexus.agentic.app

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.node.RootForTest
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.elsalix.nexus.agentic.AppTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Starts the program the way the launcher does (App, then MainActivity), prints the texts on the
 * screen and writes a picture of it to target/screen.png (after 8 s, when the intro has scrolled to
 * the demo button; target/screen-start.png is its first frames). Run: mvn -B -o test -Dtest=StartProgram
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartProgram {
    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // 16 ms is a single frame.
        idleFrames(activity.window.decorView, 16)
        writePng(activity.window.decorView, File("target/screen-start.png"))
        // 8000 / 16 = 500 frames, about 8 s of real time as well.
        idleFrames(activity.window.decorView, 8000)
        screenTexts(activity.window.decorView).forEach { println("screen: $it") }
        writePng(activity.window.decorView, File("target/screen.png"))
    }
}

/**
 * Lets the program run for ms milliseconds, a frame at a time: the main looper's clock and the wall
 * clock (coroutine delays run on it) advance together, and each frame is drawn, since Compose lays
 * out when the view draws.
 */
fun idleFrames(root: View, ms: Long) {
    // createBitmap throws if the root has zero width or height, so the view must be laid out
    // first.
    val canvas = Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888))
    // Truncates: 40 ms gives 2 frames, under 16 ms gives none.
    repeat((ms / 16).toInt()) {
        // The sleep moves the wall clock that coroutine delays use; the looper idle moves the main
        // looper's clock by the same 16 ms.
        Thread.sleep(16)
        ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
        root.draw(canvas)
    }
}

/** The texts on screen: Compose semantics texts, then TextView texts. */
fun screenTexts(root: View): List<String> {
    val out = mutableListOf<String>()
    fun node(n: SemanticsNode) {
        n.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
        n.children.forEach { node(it) }
    }
    fun walk(v: View) {
        // The unmerged tree lists texts inside merged rows one by one.
        if (v is RootForTest) node(v.semanticsOwner.unmergedRootSemanticsNode)
        if (v is TextView) out += v.text.toString()
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(root)
    return out
}

fun writePng(view: View, file: File) {
    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
    view.draw(Canvas(bitmap))
    // PNG is lossless, so the quality value has no effect. The target folder must already exist or
    // the stream cannot be opened.
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
}
