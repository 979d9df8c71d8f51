package unnamed

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class ToolbarMetrics(val height: Dp)

/**
 * What the top bar shows and what its buttons do; the scaffold sets metrics to the height it lays
 * the bar out at.
 */
class ToolbarState(title: String, canNavigateBack: Boolean, hasRightAction: Boolean, centerTitle: Boolean) {
    val title = mutableStateOf(title)
    val canNavigateBack = mutableStateOf(canNavigateBack)
    val hasRightAction = mutableStateOf(hasRightAction)
    val centerTitle = mutableStateOf(centerTitle)
    val metrics = mutableStateOf(ToolbarMetrics(56.dp))
    val leftAction = mutableStateOf<(() -> Unit)?>(null)
    val rightAction = mutableStateOf<(() -> Unit)?>(null)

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
