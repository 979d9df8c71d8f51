package unnamed

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.addPathNodes
import androidx.compose.ui.unit.dp
import com.elsalix.nexus.agentic.app.ui.nexus.content.mcp.McpContentKt
import com.elsalix.nexus.agentic.app.ui.nexus.content.mcp.McpEditableField
import com.elsalix.nexus.agentic.app.ui.nexus.content.mcp.McpFieldSelectionCollector
import com.elsalix.nexus.agentic.app.ui.nexus.content.mcp.McpScreenContent
import com.elsalix.nexus.agentic.app.ui.nexus.model.McpSettingsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

// The MCP pages' lambdas (content/mcp/McpContentKt.java and McpScreenContent.java create them).

/** A page action: 0 saves the form, 1 asks to delete the server. */
class McpModelAction(val viewModel: McpSettingsViewModel, val kind: Int) : () -> Unit {
    /**
     * Every kind other than 0 requests a delete.
     */
    override fun invoke() = viewModel.dispatch(if (kind == 0) McpSettingsIntent.Save else McpSettingsIntent.DeleteRequested)
}

/** A field's change: 0 the name, 1 the URL, 2 the headers, 3 enabled. */
class McpInputHandler(val viewModel: McpSettingsViewModel, val kind: Int) : (Any?) -> Unit {
    /**
     * The value is cast to the kind's type, so a mismatched value throws. Any kind above 2 sets
     * enabled.
     */
    override fun invoke(value: Any?) = viewModel.dispatch(
        when (kind) {
            0 -> McpSettingsIntent.NameChanged(value as String)
            1 -> McpSettingsIntent.UrlChanged(value as String)
            2 -> McpSettingsIntent.HeadersChanged(value as String)
            else -> McpSettingsIntent.EnabledChanged(value as Boolean)
        }
    )
}

/** The editor's and the delete dialog's actions: 2 saves, 3 dismisses the delete dialog, 4 confirms it. */
class McpActionHandler(val viewModel: McpSettingsViewModel, val kind: Int) : () -> Unit {
    /**
     * Every kind other than 2 and 3 confirms the delete.
     */
    override fun invoke() = viewModel.dispatch(
        when (kind) {
            2 -> McpSettingsIntent.Save
            3 -> McpSettingsIntent.DeleteDismissed
            else -> McpSettingsIntent.DeleteConfirmed
        }
    )
}

/** The detail page's body: the field editor and the delete dialog (McpScreenContent). */
class McpDetailBody(
    val selectedField: MutableState<*>,
    val viewModel: McpSettingsViewModel,
    val uiState: State<*>,
) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        // The scope and changed arguments are not passed on.
        McpScreenContent(selectedField, viewModel, uiState).invoke(composer, 0)
    }
}

/**
 * The field editor's fields: the basic card (name, enabled) and the advanced card (URL, headers),
 * handed the field being edited.
 */
class McpFieldsLambda(
    val state: McpSettingsState,
    val onNameChange: (Any?) -> Any?,
    val onUrlChange: (Any?) -> Any?,
    val onHeadersChange: (Any?) -> Any?,
    val onEnabledChange: (Any?) -> Any?,
    val kind: Int,
) : (Any?, Composer, Int) -> Unit {
    override fun invoke(field: Any?, composer: Composer, changed: Int) {
        // Both cards are always shown, basic first; kind is not read here.
        McpContentKt.McpBasicFieldsCard(state, field, onNameChange, onEnabledChange, composer, 0)
        McpContentKt.McpAdvancedFieldsCard(state, field, onUrlChange, onHeadersChange, composer, 0)
    }
}

/** Recomposes McpBasicFieldsCard (kind 0) or McpAdvancedFieldsCard (kind 1) with its arguments. */
class McpFieldsCardRestart(
    val state: McpSettingsState,
    val onAction: Any?,
    val onPrimaryChange: (Any?) -> Any?,
    val onSecondaryChange: (Any?) -> Any?,
    val changed: Int,
    val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) {
        if (kind == 0) {
            // Setting bit 0 of changed makes the card recompose rather than skip.
            McpContentKt.McpBasicFieldsCard(state, onAction, onPrimaryChange, onSecondaryChange, composer, changed or 1)
        } else {
            McpContentKt.McpAdvancedFieldsCard(state, onAction, onPrimaryChange, onSecondaryChange, composer, changed or 1)
        }
    }
}

/** Recomposes McpServerDetailContent with its page. */
class McpDetailRestart(val page: ServerDetailPage, val onBack: () -> Unit, val changed: Int, val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) = McpContentKt.McpServerDetailContent(page, onBack, composer, changed or 1)
}

/** Recomposes McpSettingsContent with its listener. */
class McpSettingsRestart(val onNavigate: Any, val changed: Int, val kind: Int) : (Composer, Int) -> Unit {
    /**
     * A listener that is not a Function3 throws here.
     */
    override fun invoke(composer: Composer, ignored: Int) = McpContentKt.McpSettingsContent(onNavigate as Function3<*, *, *, *>, composer, changed or 1)
}

/**
 * The MCP pages' effects: 1 and 6 load the servers (the list page once, the detail page per
 * server name); 7 puts the page's server into the form (or a new one); 8 takes the view model's
 * effects (back, the field to edit).
 */
class McpDetailEffect(
    val kind: Int,
    val page: ServerDetailPage?,
    val viewModel: McpSettingsViewModel,
    val uiState: State<*>?,
    val onBack: (() -> Unit)?,
    val selectedField: MutableState<*>?,
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        // Calling the suspend lambda with the continuation runs run() and returns the suspension
        // marker whenever it suspends.
        val body: suspend () -> Unit = { run() }
        @Suppress("UNCHECKED_CAST")
        return (body as (Continuation<Unit>) -> Any?).invoke(continuation)
    }

    private suspend fun run() {
        // Every kind other than 7 and 8 dispatches Load.
        when (kind) {
            7 -> {
                // Kind 7 needs both page and uiState; a null either way throws.
                val page = page!!
                val state = uiState!!.value as McpSettingsState
                if (page.createMode) {
                    viewModel.dispatch(McpSettingsIntent.NewServer)
                } else {
                    val index = state.servers.indexOfFirst { it.name == page.serverName }
                    // Nothing is dispatched when the name is missing (index -1) or the form
                    // already edits that server. This keeps a rerun of the effect from discarding
                    // edits.
                    if (index >= 0 && state.form.index != index) viewModel.dispatch(McpSettingsIntent.EditServer(index))
                }
            }
            // The collect suspends for as long as the effect runs, so it ends only when the page
            // leaves the composition.
            8 -> viewModel.effect.collect(McpFieldSelectionCollector(onBack, selectedField as MutableState<McpEditableField?>))
            else -> viewModel.dispatch(McpSettingsIntent.Load)
        }
    }
}

/** The plus icon of the MCP list's create action. */
val addIcon: ImageVector = ImageVector.Builder("Add", 24.dp, 24.dp, 24f, 24f)
    .addPath(addPathNodes("M19 13h-6v6h-2v-6H5v-2h6V5h2v6h6v2z"), fill = SolidColor(Color.Black))
    .build()
