package com.elsalix.nexus.agentic.app.ui.nexus.content

import android.content.Context
import androidx.activity.compose.BackHandler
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
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import java.io.File
import com.elsalix.nexus.agentic.R
import com.elsalix.nexus.agentic.app.ui.infra.component.settings.SettingsSectionLayout
import unnamed.ConfirmDialog
import unnamed.ConfirmDialogState
import unnamed.InputDialogState
import unnamed.labeledField
import unnamed.DocumentOpenLambda
import unnamed.ServerItemSpec
import unnamed.SettingChanged
import unnamed.SettingSelected
import unnamed.SettingsSection
import unnamed.SettingsSectionSpec
import unnamed.SkillSettingsState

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
     * An editor: [title], [content] (its fields; [focusedField] names the one being edited),
     * [errorText] in the error colour, and an [actionLabel] button running [onAction] while
     * [enabled]. [onBack] leaves the field.
     */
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
        content: @Composable ColumnScope.() -> Unit,
    ) {
        // The editor sits in its detail page's form, whose back leaves the page.
        Column {
            Text(title, style = MaterialTheme.typography.bodyMedium, modifier = Modifier.padding(bottom = 8.dp))
            content()
            if (errorText != null) {
                Text(errorText, color = MaterialTheme.colorScheme.error, modifier = Modifier.padding(top = 8.dp))
            }
            Button(onClick = onAction, enabled = enabled, modifier = Modifier.fillMaxWidth().padding(top = 16.dp)) {
                Text(actionLabel)
            }
        }
    }

    /**
     * A labelled text field of a detail form; [field] is the form's field it edits and [scope]
     * the form's owner. [minLines]..[maxLines] bound its height.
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
        labeledField(label, value, onChange, hint, null, supportingText, enabled, null, minLines, maxLines, false)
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

    /** The string of [res], or null without one. */
    @JvmStatic
    @Composable
    fun resolveNullableString(res: Int?): String? = res?.let { stringResource(it) }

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

    /** Copies the document tree of [source] into [destDir]; false when a document can't be read. */
    @JvmStatic
    fun copyDocumentTree(context: Context, source: DocumentOpenLambda, destDir: File): Boolean {
        if (source.isDirectory) {
            destDir.mkdirs()
            // A name with a path separator would leave the folder, so such a document is refused.
            return source.children().all { (name, child) -> !name.contains('/') && copyDocumentTree(context, child, File(destDir, name)) }
        }
        val input = source() ?: return false
        input.use { stream -> destDir.outputStream().use { stream.copyTo(it) } }
        return true
    }

    /** A form column below the top bar that scrolls. */
    @Composable
    private fun settingsForm(modifier: Modifier?, content: @Composable ColumnScope.() -> Unit) {
        Column((modifier ?: Modifier).fillMaxSize().verticalScroll(rememberScrollState())
            .windowInsetsPadding(WindowInsets.statusBars).padding(start = 20.dp, end = 20.dp, top = 64.dp, bottom = 16.dp),
            content = content)
    }
}
