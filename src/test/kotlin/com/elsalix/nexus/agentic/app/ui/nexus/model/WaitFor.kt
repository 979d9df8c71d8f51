package com.elsalix.nexus.agentic.app.ui.nexus.model

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [condition] holds (App's seeding, a view model's load or save). */
fun waitFor(condition: () -> Boolean) {
    // Each wait is capped at ten seconds. The sleep lets background work run between main looper
    // idles.
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}
