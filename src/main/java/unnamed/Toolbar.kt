package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.addPathNodes
import androidx.compose.ui.unit.dp

/**
 * A top-bar button a page offers: its icon and click handler (null: the chrome decides, e.g.
 * back).
 */
data class Toolbar(
    val icon: ImageVector,
    val onClick: (() -> Unit)? = null,
    val contentDescription: String? = null,
)

/**
 * ClickAction is Toolbar itself. Data class equality compares onClick by reference, so a rebuilt
 * lambda makes two instances unequal.
 */
typealias ClickAction = Toolbar

/** Three vertical dots, the overflow-menu icon. */
val moreMenuIcon: ImageVector = ImageVector.Builder("More", 24.dp, 24.dp, 24f, 24f)
    .addPath(
        addPathNodes(
            "M12 8c1.1 0 2-.9 2-2s-.9-2-2-2-2 .9-2 2 .9 2 2 2zm0 2c-1.1 0-2 .9-2 2s.9 2 2 2 2-.9 2-2-.9-2-2-2zm0 6c-1.1 0-2 .9-2 2s.9 2 2 2 2-.9 2-2-.9-2-2-2z"
        ),
        fill = SolidColor(Color.Black),
    )
    .build()
