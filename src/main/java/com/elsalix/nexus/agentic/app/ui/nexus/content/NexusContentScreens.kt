package com.elsalix.nexus.agentic.app.ui.nexus.content

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.material3.FilterChip
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.withFrameNanos
import androidx.lifecycle.viewmodel.compose.viewModel
import com.elsalix.nexus.agentic.app.ui.nexus.model.CustomToolSettingsViewModel
import com.elsalix.nexus.agentic.app.ui.nexus.model.ExecutionRulesSettingsViewModel
import com.elsalix.nexus.agentic.runtime.settings.model.RuntimeExecutionRuleEnabledMode
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import java.io.File
import com.elsalix.nexus.agentic.R
import com.elsalix.nexus.agentic.app.ui.infra.component.settings.SettingsSectionLayout
import unnamed.ComposableContent
import unnamed.ComposeBlock
import unnamed.ConfigureUiState
import unnamed.McpSettingsState
import unnamed.ConfirmDialog
import unnamed.CustomToolDeleteDialogState
import unnamed.CustomToolSettingsAction
import unnamed.CustomToolUiState
import unnamed.DeleteConfirmation
import unnamed.ExecutionRuleError
import unnamed.ExecutionRulesActionHandler
import unnamed.ExecutionRulesUiState
import unnamed.ItemChangeEvent
import unnamed.LocalViewModelHost
import unnamed.NexusViewModelFactory
import unnamed.SceneStateSupplier
import unnamed.ScreenContentLambda
import unnamed.ConfirmDialogState
import unnamed.InputDialogState
import unnamed.MemoryEntry
import com.elsalix.nexus.agentic.app.ui.infra.component.ComponentsKt
import unnamed.DocumentOpenLambda
import unnamed.ServerItemSpec
import unnamed.SettingChanged
import unnamed.SettingSelected
import unnamed.SettingsSection
import unnamed.SettingsSectionSpec
import unnamed.SkillSettingsState
import unnamed.PendingDelete
import unnamed.TakeoverSettingsState
import unnamed.settingRow
import com.elsalix.nexus.agentic.app.ui.nexus.model.TakeoverTarget

/** The settings pages' shared detail and editor pieces, and the members the group pages add. */
object NexusContentScreens {

    /**
     * A detail page: [content], then Save (enabled in [createMode] or while [hasUnsavedChanges])
     * and, for an existing item, Delete. Back runs [onBack] unless a dialog is open.
     */
    @JvmStatic
    @Composable
    fun DetailScaffold(
        createMode: Boolean,
        hasUnsavedChanges: () -> Boolean,
        onBack: () -> Unit,
        onSave: () -> Unit,
        modifier: Modifier? = null,
        dialogOpen: () -> Boolean,
        onDelete: () -> Unit,
        content: @Composable ColumnScope.() -> Unit,
    ) {
        BackHandler(enabled = !dialogOpen(), onBack = onBack)
        settingsForm(modifier) {
            content()
            Row(Modifier.fillMaxWidth().padding(top = 16.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                if (!createMode) {
                    OutlinedButton(onClick = onDelete, modifier = Modifier.weight(1f).testTag("settings-delete")) {
                        Text(stringResource(R.string.ui_settings_delete))
                    }
                }
                Button(onClick = onSave, enabled = createMode || hasUnsavedChanges(),
                    modifier = Modifier.weight(1f).testTag("settings-save")) {
                    Text(stringResource(R.string.ui_settings_save))
                }
            }
        }
    }

    /**
     * An editor: [title], [content] (its fields, handed [focusedField], the one being edited) and
     * [errorText] in the error colour. Save ([actionLabel], [onAction] while [enabled]) is its
     * detail page's button, and that page's back leaves it ([onBack]).
     */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    @Composable
    fun EditorScaffold(
        actionLabel: String,
        focusedField: Any?,
        onBack: () -> Unit,
        onAction: () -> Unit,
        title: String,
        errorText: String?,
        enabled: Boolean,
        content: @Composable (Any?) -> Unit,
    ) {
        Column {
            Text(title, style = MaterialTheme.typography.bodyMedium, modifier = Modifier.padding(bottom = 8.dp))
            content(focusedField)
            if (errorText != null) {
                Text(errorText, color = MaterialTheme.colorScheme.error, modifier = Modifier.padding(top = 8.dp))
            }
        }
    }

    /**
     * A labelled text field of a detail form; [field] is the form's field it edits. It opens when
     * [scope] (the field a failed save marks) becomes it, and stays open until the user closes it.
     * [minLines]..[maxLines] bound its height.
     */
    @JvmStatic
    @Composable
    fun EnumDropdownField(
        field: Any,
        scope: Any?,
        label: String,
        value: String,
        onChange: (String) -> Unit,
        hint: String,
        supportingText: String?,
        enabled: Boolean,
        minLines: Int,
        maxLines: Int,
    ) {
        var open by rememberSaveable { mutableStateOf(false) }
        LaunchedEffect(field == scope) { if (field == scope) open = true }
        ComponentsKt.SettingExpandableTextItem(label, value, onChange, hint, Modifier, supportingText, enabled, open, minLines,
            maxLines, false, null, null, null, { it: Boolean -> open = it }, currentComposer, 0, 0, 0x7800)
    }

    /** A dialog asking for one line of text: [state]'s title and value; OK hands the text to [onSubmit]. */
    @JvmStatic
    @Composable
    fun InputDialog(state: InputDialogState, onSubmit: (String) -> Unit, onDismiss: () -> Unit) {
        var text by remember(state) { mutableStateOf(state.value) }
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = { TextButton(onClick = { onSubmit(text) }) { Text(stringResource(R.string.ui_settings_ok)) } },
            dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.ui_settings_cancel)) } },
            title = { Text(state.title) },
            text = { OutlinedTextField(text, { text = it }, singleLine = true) },
        )
    }

    /** A dialog asking to confirm [state]'s message. */
    @JvmStatic
    @Composable
    fun ConfirmDialog(state: ConfirmDialogState, onConfirm: () -> Unit, onDismiss: () -> Unit) {
        ConfirmDialog(true, onDismiss, state.title, state.message, stringResource(R.string.ui_settings_cancel),
            stringResource(R.string.ui_settings_ok), onDismiss, onConfirm)
    }

    /**
     * A takeover rule's fields: name and enabled, whether Nexus answers, patterns, each reporting its
     * change. [field] is the field to be focused and [onFieldFocused] clears it; Save ([onSave]) is
     * the page's.
     */
    @JvmStatic
    @Composable
    fun TakeoverSettingsContent(
        state: TakeoverSettingsState,
        field: TakeoverEditableField?,
        onFieldFocused: () -> Unit,
        onNameChange: (String) -> Unit,
        onTargetChange: (TakeoverTarget) -> Unit,
        onEnabledChange: (Boolean) -> Unit,
        onPatternsChange: (String) -> Unit,
        onSave: () -> Unit,
    ) {
        val draft = state.draft
        // The name field and the enabled switch (ComposeBlock's default case).
        Column { ComposeBlock(field, state, onNameChange, onEnabledChange, 6).invoke(this, currentComposer, 0) }
        val nexusAnswers = stringResource(R.string.takeover_field_nexus_answers)
        settingRow(nexusAnswers, nexusAnswers, null, !state.isSaving, null, draft.target == TakeoverTarget.Nexus) {
            onTargetChange(if (it) TakeoverTarget.Nexus else TakeoverTarget.NativeAssistant)
        }
        EnumDropdownField(
            TakeoverEditableField.Patterns, field, stringResource(R.string.takeover_field_patterns), draft.patterns, onPatternsChange,
            stringResource(R.string.takeover_field_patterns_hint),
            if (draft.patternsError == true) stringResource(R.string.takeover_error_patterns_required) else null, !state.isSaving, 3, 8,
        )
        focusHandled(field, onFieldFocused)
    }

    /** Asks to confirm deleting the takeover rule of [state]; none while it is null. */
    @JvmStatic
    @Composable
    fun TakeoverDialog(state: PendingDelete?, onConfirm: () -> Unit, onDismiss: () -> Unit) {
        ConfirmDialog(
            state != null, onDismiss, stringResource(R.string.takeover_delete_title),
            stringResource(R.string.takeover_delete_text, state?.name.orEmpty()),
            stringResource(R.string.ui_settings_cancel), stringResource(R.string.ui_settings_delete),
            onDismiss = onDismiss, onConfirm = onConfirm, destructive = true,
        )
    }

    /** The string of [res], or null without one. */
    @JvmStatic
    @Composable
    fun resolveNullableString(res: Int?): String? = res?.let { stringResource(it) }

    /**
     * A custom tool's page ([target]): its editor and delete question (SettingsContent kind 0) in
     * a detail frame with Save and, for a saved tool, Delete. A save or delete runs [onBack].
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    @Composable
    @NonRestartableComposable
    fun CustomToolDetailContent(target: ComposableContent, onBack: () -> Unit) {
        currentComposer.startRestartGroup(-1514427000)
        val viewModel = viewModel<CustomToolSettingsViewModel>(LocalViewModelHost.current, CustomToolSettingsViewModel::class.java.name, NexusViewModelFactory)
        val state = viewModel.uiState().collectAsState()
        val editField = remember { mutableStateOf<CustomToolEditableField?>(null) }
        LaunchedEffect(target) { customToolDetailToggleEffect(target, viewModel) }
        LaunchedEffect(target, state.value.tools) { customToolDetailSelectEffect(target, viewModel, state) }
        LaunchedEffect(viewModel) { viewModel.effect.collect(SettingsEventCollector(onBack, editField, 0)) }
        DetailScaffold(target.isNew, SceneStateSupplier(state, 0) as () -> Boolean, onBack, CustomToolSettingsAction(viewModel, 2) as () -> Unit,
            null, SceneStateSupplier(state, 1) as () -> Boolean, CustomToolSettingsAction(viewModel, 0) as () -> Unit) {
            SettingsContent(editField, viewModel, state, 0).invoke(currentComposer, 0)
        }
        currentComposer.endRestartGroup()?.updateScope(ScreenContentLambda(target, onBack, 0, 0) as (Composer, Int) -> Unit)
    }

    /** An execution rule's page ([target]), as [CustomToolDetailContent] (SettingsContent's other kind). */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    @Composable
    @NonRestartableComposable
    fun ExecutionRuleDetailContent(target: ItemChangeEvent, onBack: () -> Unit) {
        currentComposer.startRestartGroup(-1514427001)
        val viewModel = viewModel<ExecutionRulesSettingsViewModel>(LocalViewModelHost.current, ExecutionRulesSettingsViewModel::class.java.name, NexusViewModelFactory)
        val state = viewModel.uiState().collectAsState()
        val editField = remember { mutableStateOf<ExecutionRuleEditableField?>(null) }
        LaunchedEffect(target) { applyRuleDetailEvent(target, viewModel) }
        LaunchedEffect(target, state.value.items) { selectRuleFromEvent(target, viewModel, state) }
        LaunchedEffect(viewModel) { collectRuleDetailEffects(viewModel, onBack, editField) }
        DetailScaffold(target.isNew, SceneStateSupplier(state, 2) as () -> Boolean, onBack, ExecutionRulesActionHandler(viewModel, 2) as () -> Unit,
            null, SceneStateSupplier(state, 3) as () -> Boolean, ExecutionRulesActionHandler(viewModel, 0) as () -> Unit) {
            SettingsContent(editField, viewModel, state, 1).invoke(currentComposer, 0)
        }
        currentComposer.endRestartGroup()?.updateScope(ScreenContentLambda(target, onBack, 0, 1) as (Composer, Int) -> Unit)
    }

    /**
     * A custom tool's fields: name, description, enabled (CustomToolFieldsContent) and command
     * (EditableFieldContent kind 0), and a failed save's error. [field] takes the focus, then
     * [onFocusHandled] clears it. Save is the page's button, which runs the same [onSave].
     */
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    @JvmStatic
    @Composable
    @NonRestartableComposable
    fun CustomToolEditorDialog(
        state: CustomToolUiState,
        field: CustomToolEditableField?,
        onFocusHandled: () -> Unit,
        onNameChange: (String) -> Unit,
        onDescriptionChange: (String) -> Unit,
        onCommandChange: (String) -> Unit,
        onEnabledChange: (Boolean) -> Unit,
        onSave: () -> Unit,
    ) {
        currentComposer.startRestartGroup(-1514427002)
        AnimatedVisibility(true) {
            Column { CustomToolFieldsContent(field, state, onNameChange, onDescriptionChange, onEnabledChange).invoke(this@AnimatedVisibility, currentComposer, 0) }
        }
        AnimatedVisibility(true) { EditableFieldContent(field, state, onCommandChange, 0).invoke(this, currentComposer, 0) }
        state.error?.let { Text(it, color = MaterialTheme.colorScheme.error, modifier = Modifier.padding(vertical = 8.dp)) }
        focusHandled(field, onFocusHandled)
        currentComposer.endRestartGroup()?.updateScope(CustomToolSettingsContent(state, field, onFocusHandled, onNameChange,
            onDescriptionChange, onCommandChange, onEnabledChange, onSave, 0) as (Composer, Int) -> Unit)
    }

    /**
     * A rule's fields: name and mode (ExecutionRuleNameFieldContent), patterns (EditableFieldContent
     * kind 1) and a failed write's error; as [CustomToolEditorDialog].
     */
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    @JvmStatic
    @Composable
    @NonRestartableComposable
    fun ExecutionRuleEditorDialog(
        state: ExecutionRulesUiState,
        field: ExecutionRuleEditableField?,
        onFocusHandled: () -> Unit,
        onNameChange: (String) -> Unit,
        onPatternsChange: (String) -> Unit,
        onModeChange: (RuntimeExecutionRuleEnabledMode) -> Unit,
        onSave: () -> Unit,
    ) {
        currentComposer.startRestartGroup(-1514427003)
        Column { ExecutionRuleNameFieldContent(field, state, onNameChange, onModeChange).invoke(this, currentComposer, 0) }
        AnimatedVisibility(true) { EditableFieldContent(field, state, onPatternsChange, 1).invoke(this, currentComposer, 0) }
        (state.inlineError as ExecutionRuleError?)?.message?.let {
            Text(it, color = MaterialTheme.colorScheme.error, modifier = Modifier.padding(vertical = 8.dp))
        }
        focusHandled(field, onFocusHandled)
        currentComposer.endRestartGroup()?.updateScope(ExecutionRuleFieldLambda(state, field, onFocusHandled, onNameChange,
            onPatternsChange, onModeChange, onSave, 0) as (Composer, Int) -> Unit)
    }

    /** After the frame in which [field] took the focus, [onFocusHandled] clears it. */
    @Composable
    private fun focusHandled(field: Any?, onFocusHandled: () -> Unit) {
        LaunchedEffect(field) {
            if (field != null) {
                withFrameNanos { }
                onFocusHandled()
            }
        }
    }

    /** Asks to delete the tool of [state] (none: no dialog). */
    @JvmStatic
    @Composable
    fun CustomToolDeleteDialog(state: CustomToolDeleteDialogState?, onDismiss: () -> Unit, onConfirm: () -> Unit) {
        ConfirmDialog(state != null, onDismiss, stringResource(R.string.custom_tool_delete_title),
            stringResource(R.string.custom_tool_delete_message, state?.name.orEmpty()), stringResource(R.string.ui_settings_cancel),
            stringResource(R.string.ui_settings_delete), onDismiss, onConfirm, destructive = true)
    }

    /** Asks to delete the rule of [state] (none: no dialog). */
    @JvmStatic
    @Composable
    fun ExecutionRuleDeleteDialog(state: DeleteConfirmation?, onDismiss: () -> Unit, onConfirm: () -> Unit) {
        ConfirmDialog(state != null, onDismiss, stringResource(R.string.execution_rules_delete_title),
            stringResource(R.string.execution_rules_delete_message, state?.target.orEmpty()), stringResource(R.string.ui_settings_cancel),
            stringResource(R.string.ui_settings_delete), onDismiss, onConfirm, destructive = true)
    }

    /** The mode of a rule: enabled, only while the device is locked, or disabled. */
    @JvmStatic
    @Composable
    fun EnabledModeField(mode: RuntimeExecutionRuleEnabledMode, onChange: (RuntimeExecutionRuleEnabledMode) -> Unit, enabled: Boolean) {
        Row(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
            RuntimeExecutionRuleEnabledMode.entries.forEach { option ->
                val label = modeLabel(option)
                FilterChip(option == mode, { onChange(option) }, { Text(label) }, Modifier.padding(end = 8.dp).testTag(label), enabled)
            }
        }
    }

    /** The skills page's rows: [onToggle] (name, enabled) for a switch, [onOpen] (name, displayName) for a tap. */
    @JvmStatic
    @Composable
    fun skillSettingsSection(state: SkillSettingsState, onToggle: (String, Boolean) -> Unit, onOpen: (String, String) -> Unit) {
        val items = state.skills.mapIndexed { index, skill ->
            ServerItemSpec("skill.$index", skill.displayName, skill.description.ifBlank { null }, skill.enabled, !state.isImporting)
        }
        SettingsSection(SettingsSectionSpec(null, SettingsSectionLayout.CardList, items)) { event ->
            when (event) {
                is SettingSelected -> state.skills.getOrNull(event.key.removePrefix("skill.").toInt())?.let { onOpen(it.name, it.displayName) }
                is SettingChanged -> state.skills.getOrNull(event.key.removePrefix("skill.").toInt())?.let { onToggle(it.name, event.value) }
            }
        }
    }

    /** A memory's card: its text, a tap on it runs [onClick], Delete runs [onDelete]. */
    @JvmStatic
    @Composable
    fun memoryEntryCard(entry: MemoryEntry, onClick: () -> Unit, onDelete: () -> Unit) {
        Card(Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(entry.text, Modifier.weight(1f).clickable(onClick = onClick).padding(16.dp))
                TextButton(onDelete) { Text(stringResource(R.string.ui_settings_delete)) }
            }
        }
    }

    /** A line of text on the memory page, such as its loading text. */
    @JvmStatic
    @Composable
    fun MemoryText(text: String) {
        Text(text, Modifier.padding(vertical = 8.dp), style = MaterialTheme.typography.bodyMedium)
    }

    /** Copies the document tree of [source] into [destDir]; false when a document can't be read. */
    @JvmStatic
    fun copyDocumentTree(context: Context, source: DocumentOpenLambda, destDir: File): Boolean {
        if (source.isDirectory) {
            destDir.mkdirs()
            // A name with a path separator, or the parent-directory name, would leave the folder, so
            // such a document is refused.
            return source.children().all { (name, child) -> !name.contains('/') && name != ".." && copyDocumentTree(context, child, File(destDir, name)) }
        }
        val input = source() ?: return false
        input.use { stream -> destDir.outputStream().use { stream.copyTo(it) } }
        return true
    }

    /** The column that SettingsSectionContent's sections are drawn in. */
    @JvmStatic
    @Composable
    fun container(modifier: Modifier? = null, arrangement: Arrangement.Vertical? = null, content: @Composable ColumnScope.() -> Unit) {
        Column(modifier ?: Modifier, arrangement ?: Arrangement.Top, content = content)
    }

    /** SettingsSectionContent kind 0 (the config section): the provider's name. */
    @JvmStatic
    @Composable
    fun mainSection(state: ConfigureUiState, scope: ColumnScope, onChange: (Any?) -> Unit, onEdit: (Any?) -> Unit, onDone: (Any?) -> Unit) {
        Text(state.providerSpec.displayName, style = MaterialTheme.typography.headlineSmall)
    }

    /** Kind 0's action: save, handed the state; disabled while saving. */
    @JvmStatic
    @Composable
    fun actionSection(state: ConfigureUiState, scope: ColumnScope, onAction: (Any?) -> Unit) {
        entryAction(stringResource(R.string.ui_onboard_configure_save), !state.isSaving) { onAction(state) }
    }

    /** SettingsSectionContent kind 1 (the MCP list section): each server with its switch; a tap opens it. */
    @JvmStatic
    @Composable
    fun serverList(state: McpSettingsState, scope: ColumnScope, onOpen: (Any?) -> Unit, onToggle: (Any?) -> Unit) {
        state.servers.forEachIndexed { index, server ->
            settingRow(server.name, server.name, null, !state.busy, { onOpen(index) }, server.enabled) { onToggle(index) }
        }
    }

    /** Kind 1's action: add a server. */
    @JvmStatic
    @Composable
    fun serverActions(state: McpSettingsState, scope: ColumnScope, onAdd: (Any?) -> Unit, onExtra: (Any?) -> Unit) {
        entryAction(stringResource(R.string.mcp_editor_title_create), !state.busy) { onAdd(Unit) }
    }

    /** One text action of the sections above. */
    @JvmStatic
    @Composable
    fun entryAction(label: String, enabled: Boolean, onClick: () -> Unit) {
        TextButton(onClick, enabled = enabled) { Text(label) }
    }

    /** A form column below the top bar that scrolls. */
    @Composable
    private fun settingsForm(modifier: Modifier?, content: @Composable ColumnScope.() -> Unit) {
        Column((modifier ?: Modifier).fillMaxSize().verticalScroll(rememberScrollState())
            .windowInsetsPadding(WindowInsets.statusBars).padding(start = 20.dp, end = 20.dp, top = 64.dp, bottom = 16.dp),
            content = content)
    }
}
