/*
 * Draws the provider configure page and keeps which field is being edited in one local state. The
 * form, the Settings-only prompt and proxy editor, and the helpers below all share that state. The
 * caller's editable value seeds it, and later non-null values reopen a field. Turning the endpoint
 * override off closes the endpoint editor. A dismiss from the form clears the state and focus
 * before the caller's dismiss runs.
 */
package com.elsalix.nexus.agentic.app.ui.nexus.content

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elsalix.nexus.agentic.R
import com.elsalix.nexus.agentic.app.ui.nexus.model.ConfigureScene
import unnamed.SceneStateSupplier
import unnamed.ConfigureError
import unnamed.ConfigureFormContent
import unnamed.ConfigureFormState
import unnamed.ConfigureUiState
import unnamed.formSpacer
import unnamed.ComposeXposedHelpers

/**
 * Closes the endpoint editor once the override is off and leaves any other open field as it is. It
 * runs from an effect keyed on the override flag, so it checks again after each toggle.
 */
private suspend fun resetEndpointActiveField(
    state: ConfigureUiState,
    activeField: MutableState<ConfigureEditableField?>,
) {
    if (!state.endpointOverrideEnabled &&
        activeField.value == ConfigureEditableField.Endpoint
    ) {
        activeField.value = null
    }
}

/**
 * A null field changes nothing and skips onDone, so a caller that resets editable to null does not
 * close a field opened inside the page. Otherwise the field opens and then onDone runs.
 */
private suspend fun activateConfigureField(
    field: ConfigureEditableField?,
    onDone: () -> Unit,
    activeField: MutableState<ConfigureEditableField?>,
) {
    if (field != null) {
        activeField.value = field
        onDone()
    }
}

/**
 * Clears the open field before dropping keyboard focus, so no editor stays marked open once focus
 * leaves it.
 */
private fun clearActiveField(
    focusManager: FocusManager,
    activeField: MutableState<ConfigureEditableField?>,
) {
    activeField.value = null
    focusManager.clearFocus()
}

/**
 * The configure page: provider, the endpoint (with its override switch in onboarding), model and
 * API key (unnamed/ConfigureFormContent), in Settings also the prompt and proxy, then Save.
 * [editable] is the field whose editor is open; [onEditableDismiss] closes it.
 */
@Composable
fun configurePageContent(
    state: ConfigureUiState,
    accent: Color = Color.Unspecified,
    onAccent: Color = Color.Unspecified,
    container: Color = Color.Unspecified,
    onContainer: Color = Color.Unspecified,
    onEndpointChange: (String) -> Unit,
    onEndpointOverrideChange: (Boolean) -> Unit,
    onModelChange: (String) -> Unit,
    onApiKeyChange: (String) -> Unit,
    onPromptChange: (String) -> Unit,
    onProxyChange: (String) -> Unit,
    onSave: () -> Unit,
    onToggleApiKeyVisible: () -> Unit,
    editable: ConfigureEditableField?,
    onEditableDismiss: () -> Unit,
) {
    val focusManager = LocalFocusManager.current
    // Seeded from editable only on first composition; later editable values reach it through the
    // effect below.
    val activeField = remember { mutableStateOf(editable) }
    // Holds the latest dismiss callback, so the form's dismiss lambda never calls a stale one.
    val currentDismiss by rememberUpdatedState(onEditableDismiss)
    LaunchedEffect(editable) { activateConfigureField(editable, {}, activeField) }
    LaunchedEffect(state.endpointOverrideEnabled) { resetEndpointActiveField(state, activeField) }
    // The scene flag decides the form's second state flag, whether the prompt and proxy editor
    // appears, and the Save enabling rule.
    val settings = state.scene == ConfigureScene.Settings
    // The form's callbacks take Any?, and each lambda casts its argument to the type the page's
    // own callback expects. Field selections are written straight into the shared active field.
    val form = ConfigureFormContent(
        ConfigureFormState(true, !settings, true),
        state,
        { clearActiveField(focusManager, activeField); currentDismiss() },
        { enabled: Any? -> onEndpointOverrideChange(enabled as Boolean) },
        activeField.value,
        { value: Any? -> onEndpointChange(value as String) },
        { field: Any? -> activeField.value = field as ConfigureEditableField },
        { value: Any? -> onModelChange(value as String) },
        { value: Any? -> onApiKeyChange(value as String) },
        onToggleApiKeyVisible,
    )
    // With no accent the theme's default button colors apply; with an accent, onAccent is used as
    // the content color as given.
    val buttonColors = if (accent != Color.Unspecified) {
        ButtonDefaults.buttonColors(containerColor = accent, contentColor = onAccent)
    } else {
        ButtonDefaults.buttonColors()
    }
    // The top bar is drawn over the page, so the content starts below it.
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).windowInsetsPadding(WindowInsets.statusBars)
        .padding(start = 20.dp, end = 20.dp, top = 56.dp + 8.dp, bottom = 16.dp)) {
        Text(state.providerSpec.displayName, style = MaterialTheme.typography.headlineSmall,
            color = if (onContainer != Color.Unspecified) onContainer else Color.Unspecified)
        formSpacer(null)
        form.invoke(this, currentComposer, 6)
        if (settings) {
            formSpacer(null)
            // Gets the same active field and setter as the form, so only one field across the form
            // and these editors is active at a time.
            ComposeXposedHelpers.renderEditableField(state, activeField.value, { field -> activeField.value = field },
                onPromptChange, onProxyChange, currentComposer, 0)
        }
        // Only load and save failures give inline text; any other error, or a failure with a null
        // message, shows nothing.
        val error = when (val inline = state.inlineError) {
            is ConfigureError.LoadFailed -> inline.failure.message
            is ConfigureError.SaveFailed -> inline.failure.message
            else -> null
        }
        if (error != null) {
            Text(error, color = MaterialTheme.colorScheme.error, modifier = Modifier.padding(top = 8.dp))
        }
        formSpacer(null)
        // && binds tighter than ||, so Save is enabled when the supplier returns true, or outside
        // Settings while not saving. For example, onboarding with isSaving false is enabled
        // whatever the supplier returns.
        Button(onClick = onSave, enabled = SceneStateSupplier(rememberUpdatedState(state), 6)() as Boolean || !settings && !state.isSaving, colors = buttonColors,
            modifier = Modifier.fillMaxWidth().testTag("configure-save")) {
            Text(stringResource(R.string.ui_onboard_configure_save))
        }
    }
}
