package com.elsalix.nexus.agentic.app.ui.nexus.route

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.addPathNodes
import androidx.compose.ui.unit.dp

/**
 * Built on first use and reused afterwards; the path is drawn in a 24 by 24 viewport shown at 24
 * dp.
 */
private val arrowBack: ImageVector by lazy {
    ImageVector.Builder("ArrowBack", 24.dp, 24.dp, 24f, 24f)
        .addPath(addPathNodes("M20 11H7.83l5.59-5.59L12 4l-8 8 8 8 1.41-1.41L7.83 13H20v-2z"), fill = SolidColor(Color.Black))
        .build()
}

/** The back-arrow icon of the pages' navigation button. */
fun backArrowIcon(): ImageVector = arrowBack
