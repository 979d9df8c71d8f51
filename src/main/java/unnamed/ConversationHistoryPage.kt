package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.addPathNodes
import androidx.compose.ui.unit.dp

/** The conversation history page, reached from the home page's overflow menu; back pops it. */
object ConversationHistoryPage : QueueSource {
    /**
     * A 24 by 24 viewport, and autoMirror flips the arrow in right-to-left layouts.
     */
    private val backIcon: ImageVector = ImageVector.Builder("AutoMirrored.Filled.ArrowBack", 24.dp, 24.dp, 24f, 24f, autoMirror = true)
        .addPath(addPathNodes("M20,11H7.83l5.59,-5.59L12,4l-8,8 8,8 1.41,-1.41L7.83,13H20v-2z"), fill = SolidColor(Color.Black))
        .build()

    override fun isPlaying(): Boolean = false

    /**
     * The toolbar's navigation icon is the back arrow built above.
     */
    override fun getCurrentItem(): Toolbar = Toolbar(backIcon)

    override fun getTitle(): String = "conversation-history"

    /**
     * There is no next item, so the toolbar shows only the back arrow.
     */
    override fun getNextItem(): Toolbar? = null

    // The page draws its title itself (showRuleList), as ConversationHistoryPageRoute passes it.
    override fun getQueue(): PageHeader = EmptyPageHeader
}
