package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.elsalix.nexus.agentic.app.ui.infra.TitleDirection

class ToolbarMetrics(val height: Dp)

/**
 * The screen scaffold's state (liquidScreen): what the top bar shows and what its buttons do,
 * whether the top layer shows, and the content's shared state. The scaffold sets metrics to the
 * height it lays the bar out at.
 */
class LiquidScreenState(title: String, canNavigateBack: Boolean, hasRightAction: Boolean, centerTitle: Boolean) {
    @JvmField
    val title = mutableStateOf(title)
    val canNavigateBack = mutableStateOf(canNavigateBack)
    val hasRightAction = mutableStateOf(hasRightAction)
    val centerTitle = mutableStateOf(centerTitle)
    /**
     * The bar height stays 56 dp until the scaffold sets the height it laid the bar out at.
     */
    val metrics = mutableStateOf(ToolbarMetrics(56.dp))
    val leftAction = mutableStateOf<(() -> Unit)?>(null)
    val rightAction = mutableStateOf<(() -> Unit)?>(null)

    /** The side buttons' icons (0 left, 1 right), as the scaffold last handed them on. */
    val sideIcons = List(2) { mutableStateOf<((Composer, Int) -> Unit)?>(null) }

    @JvmField
    val titleDirection = mutableStateOf(TitleDirection.None)

    @JvmField
    val extrasVisible = mutableStateOf(true)

    @JvmField
    val contentState = ScreenContentState()

    /**
     * Visibility follows canNavigateBack only, whether or not leftAction is set.
     */
    fun isLeftButtonVisible(): Boolean = canNavigateBack.value

    fun isRightButtonVisible(): Boolean = hasRightAction.value

    /**
     * update leaves metrics, sideIcons, titleDirection, extrasVisible and contentState as they
     * are. An omitted action becomes null and clears the previous one.
     */
    fun update(
        title: String,
        canNavigateBack: Boolean,
        hasRightAction: Boolean,
        centerTitle: Boolean,
        leftAction: (() -> Unit)? = null,
        rightAction: (() -> Unit)? = null,
    ) {
        this.title.value = title
        this.canNavigateBack.value = canNavigateBack
        this.hasRightAction.value = hasRightAction
        this.centerTitle.value = centerTitle
        this.leftAction.value = leftAction
        this.rightAction.value = rightAction
    }
}

typealias ToolbarState = LiquidScreenState
