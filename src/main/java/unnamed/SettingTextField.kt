@file:JvmName("SettingTextFieldKt")

package unnamed

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import com.elsalix.nexus.agentic.app.ui.infra.component.ComponentsKt

/** The settings rows' text field: the glass field with nothing after the text. */
@Composable
fun SettingTextField(
    value: String, onValueChange: (String) -> Unit, placeholder: String, modifier: Modifier, enabled: Boolean,
    singleLine: Boolean, minLines: Int, maxLines: Int, selectAllOnFocus: Boolean, visualTransformation: VisualTransformation?,
) = ComponentsKt.LiquidTextFieldContainer(value, onValueChange, placeholder, modifier, enabled, singleLine, minLines,
    maxLines, selectAllOnFocus, visualTransformation ?: VisualTransformation.None, null, currentComposer, 0, 0, 0)

/**
 * The settings rows' text field with an action after the text: a secret value shown only while
 * [revealed], and a button labelled [actionLabel] (or [actionHint] while revealed) that runs [onAction].
 */
@Composable
fun SettingActionTextField(
    value: String, onValueChange: (String) -> Unit, placeholder: String, revealed: Boolean, onAction: () -> Unit,
    actionLabel: String, actionHint: String, modifier: Modifier, enabled: Boolean, singleLine: Boolean,
    selectAllOnFocus: Boolean,
) {
    // The button follows the field's enabled flag, and its label switches to actionHint while the
    // value is shown.
    val action: @Composable () -> Unit =
        { TextButton(onClick = onAction, enabled = enabled) { Text(if (revealed) actionHint else actionLabel) } }
    // A single-line field gets exactly one line; otherwise it grows without limit. While not
    // revealed, the value passes through PasswordVisualTransformation, so the stored text is
    // unchanged and only masked on screen.
    ComponentsKt.LiquidTextFieldContainer(value, onValueChange, placeholder, modifier, enabled, singleLine, 1,
        if (singleLine) 1 else Int.MAX_VALUE, selectAllOnFocus,
        if (revealed) VisualTransformation.None else PasswordVisualTransformation(), action, currentComposer, 0, 0, 0)
}
