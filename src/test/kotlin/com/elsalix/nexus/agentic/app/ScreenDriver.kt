package com.elsalix.nexus.agentic.app

import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/** Drives a composed screen as a person would: reads its texts, types, taps. */
object ScreenDriver {
    /**
     * Semantics nodes of every visible composed view under [root], depth first with each parent
     * before its children; the unmerged tree keeps each text on its own node.
     */
    fun nodes(root: View): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        fun node(n: SemanticsNode) {
            out += n
            n.children.forEach { node(it) }
        }
        fun walk(v: View) {
            // A page kept in the hierarchy but not shown is not on the screen.
            if (v.visibility != View.VISIBLE) return
            if (v is RootForTest) node(v.semanticsOwner.unmergedRootSemanticsNode)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    /**
     * Per node: its texts, the value of an editable field, then its content descriptions, all in
     * tree order.
     */
    fun allTexts(root: View): List<String> = nodes(root).flatMap { n ->
        n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(n.config.getOrNull(SemanticsProperties.EditableText)?.text) +
            n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
    }

    /**
     * Waits up to 15 s unless [millis] is given.
     */
    fun waitFor(root: View, millis: Long = 15_000, condition: (List<String>) -> Boolean) = waitOn({ listOf(root) }, millis, condition)

    /** Every window: the activity's, the menus' and the dialogs'. */
    fun windows(): List<View> = WindowManagerGlobal.getInstance().let { wm -> wm.viewRootNames.map { wm.getRootView(it) } }

    fun nodes(): List<SemanticsNode> = windows().flatMap { nodes(it) }

    fun allTexts(): List<String> = windows().flatMap { allTexts(it) }

    /** Waits, as [waitFor] on one root does, until [condition] holds for the texts of every window. */
    fun waitFor(millis: Long = 15_000, condition: (List<String>) -> Boolean) = waitOn(::windows, millis, condition)

    private fun waitOn(roots: () -> List<View>, millis: Long, condition: (List<String>) -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (true) {
            // Each round advances the main looper by 50 ms and sleeps 10 ms of real time, so work
            // on other threads, such as the stub servers, can progress.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
            // Drawing runs the pending measure and layout, which brings the semantics up to date.
            roots().filter { it.width > 0 && it.height > 0 }.forEach {
                it.draw(android.graphics.Canvas(android.graphics.Bitmap.createBitmap(it.width, it.height, android.graphics.Bitmap.Config.ARGB_8888)))
            }
            val texts = roots().flatMap { allTexts(it) }
            if (condition(texts)) return
            // On timeout, saves the last window's picture to target/timeout.png before failing
            // with the screen's texts.
            if (System.currentTimeMillis() > end) writePng(roots().last(), File("target/timeout.png"))
            check(System.currentTimeMillis() < end) { "timed out; screen: $texts" }
        }
    }

    fun type(root: View, text: String) {
        // The first editable node in tree order; with several fields this is the topmost in the
        // tree.
        val field = nodes(root).first { it.config.getOrNull(SemanticsActions.SetText) != null }
        field.config[SemanticsActions.SetText].action!!(AnnotatedString(text))
        waitFor(root) { text in it }
    }

    /** The last clickable inside the text field's row: the send (or stop) button. */
    fun sendButton(root: View): SemanticsNode {
        val field = nodes(root).first { it.config.getOrNull(SemanticsActions.SetText) != null }
        fun clickables(n: SemanticsNode): List<SemanticsNode> =
            (if (n.config.getOrNull(SemanticsActions.OnClick) != null) listOf(n) else emptyList()) + n.children.flatMap { clickables(it) }
        // Throws when the field's row holds no clickable.
        return field.children.flatMap { clickables(it) }.last()
    }

    fun click(node: SemanticsNode) {
        // Throws when [node] has no click action; a null action does nothing.
        node.config[SemanticsActions.OnClick].action?.invoke()
    }

    /** Clicks [node], or where it has no click action (the glass rows), touches its centre. */
    fun tap(root: View, node: SemanticsNode) {
        val onClick = node.config.getOrNull(SemanticsActions.OnClick)
        if (onClick != null) return click(node)
        // A node below or above the window is scrolled into view first.
        val scroller = generateSequence(node) { it.parent }.firstOrNull { it.config.getOrNull(SemanticsActions.ScrollBy) != null }
        val visible = scroller?.boundsInWindow
        if (visible != null && centreOf(node).y !in visible.top..visible.bottom) {
            // Scrolls by the gap between the node's centre and the scroller's centre; a node at y
            // 900 in a scroller centred at y 400 scrolls by 500.
            scroller.config[SemanticsActions.ScrollBy].action!!(0f, centreOf(node).y - visible.center.y)
            // One round of idling and drawing, so the positions read below are current.
            waitFor(root) { true }
        }
        val centre = centreOf(node)
        // Window coordinates are turned into coordinates within [root].
        val at = IntArray(2).also { root.getLocationInWindow(it) }
        val time = android.os.SystemClock.uptimeMillis()
        for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP)) {
            // Down and up share one time, which makes a tap with no hold.
            val event = android.view.MotionEvent.obtain(time, time, action, centre.x - at[0], centre.y - at[1], 0)
            root.dispatchTouchEvent(event)
            event.recycle()
        }
    }

    /** The centre of [node], also where it lies outside the window (unclipped). */
    fun centreOf(node: SemanticsNode) =
        node.positionInWindow + androidx.compose.ui.geometry.Offset(node.size.width / 2f, node.size.height / 2f)

    /**
     * The last match in tree order, where the label shows more than once.
     */
    private fun title(root: View, label: String) = nodes(root).last { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == label } == true }

    /** The text field of the settings row titled [label] (the editable node right under the title), or null while the row is closed. */
    fun openField(root: View, label: String): SemanticsNode? = nodes(root).filter { it.config.getOrNull(SemanticsActions.SetText) != null }
        .filter { it.positionInWindow.y >= centreOf(title(root, label)).y }.minByOrNull { it.positionInWindow.y }
        ?.takeIf { it.positionInWindow.y - centreOf(title(root, label)).y < 80 * root.resources.displayMetrics.density }

    /** Whether the row titled [label] is open and stays open for the next frames. */
    fun staysOpen(root: View, label: String): Boolean {
        // Five rounds, so a row that closes a few frames later reads as closed.
        repeat(5) { waitFor(root) { true } }
        return openField(root, label) != null
    }

    /** The text field of the settings row titled [label], opening the row first if it is closed. */
    fun field(root: View, label: String): SemanticsNode {
        // One round first, so the open check sees the current screen.
        waitFor(root) { true }
        if (openField(root, label) == null) {
            tap(root, title(root, label))
            waitFor(root) { openField(root, label) != null }
        }
        return openField(root, label)!!
    }

    fun clickText(root: View, text: String) {
        var node: SemanticsNode? = nodes(root).first {
            it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true ||
                it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(text) == true
        }
        // Climbs to the nearest clickable ancestor; throws when there is none.
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        click(node!!)
    }

    fun report(root: View, name: String) {
        allTexts(root).forEach { println("$name: $it") }
        writePng(root, File("target/$name.png"))
    }
}
