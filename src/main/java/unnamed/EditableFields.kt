@file:JvmName("EditableFields")

package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.NonSkippableComposable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp

/**
 * A labelled text field of the settings forms. [supportingText] shows under it (an error or a
 * hint); [focused] true moves the focus into it, and [onFocusChange] reports focus changes.
 * With [onSecretToggle] set the value is a secret, shown only while [secretVisible], and a button
 * labelled [showLabel]/[hideLabel] toggles it.
 */
// Never skipped: the decompiled callers flag secretVisible as static although it changes.
@NonSkippableComposable
@Composable
fun labeledField(
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String,
    modifier: Modifier? = null,
    supportingText: String?,
    enabled: Boolean,
    focused: Boolean? = null,
    minLines: Int,
    maxLines: Int,
    secretVisible: Boolean,
    onSecretToggle: (() -> Unit)? = null,
    showLabel: String? = null,
    hideLabel: String? = null,
    onFocusChange: ((Boolean) -> Unit)? = null,
) {
    val focusRequester = remember { FocusRequester() }
    val secret = onSecretToggle != null
    Column((modifier ?: Modifier).fillMaxWidth()) {
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth().testTag(label).focusRequester(focusRequester)
                .onFocusChanged { onFocusChange?.invoke(it.isFocused) },
            enabled = enabled,
            label = { Text(label) },
            placeholder = { Text(placeholder) },
            supportingText = supportingText?.let { { Text(it) } },
            visualTransformation = if (secret && !secretVisible) PasswordVisualTransformation() else VisualTransformation.None,
            trailingIcon = if (secret) {
                { TextButton(onClick = onSecretToggle!!) { Text((if (secretVisible) hideLabel else showLabel).orEmpty()) } }
            } else null,
            singleLine = maxLines == 1,
            minLines = minLines,
            maxLines = maxOf(minLines, maxLines),
        )
    }
    LaunchedEffect(focused) {
        if (focused == true) runCatching { focusRequester.requestFocus() }
    }
}

/** A settings row with a title, a description and a switch. */
@Composable
fun settingToggle(
    title: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier? = null,
    description: String?,
    enabled: Boolean,
) {
    Row((modifier ?: Modifier).fillMaxWidth().padding(vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            Text(title, style = MaterialTheme.typography.titleMedium)
            if (description != null) Text(description, style = MaterialTheme.typography.bodySmall)
        }
        Switch(checked = checked, onCheckedChange = onCheckedChange, enabled = enabled, modifier = Modifier.testTag(title))
    }
}

/** Vertical space between form rows. */
@Composable
fun formSpacer(modifier: Modifier?) {
    Spacer((modifier ?: Modifier).height(12.dp))
}
