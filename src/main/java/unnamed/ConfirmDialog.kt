@file:JvmName("ConfirmDialogKt")

package unnamed

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * A confirmation dialog, shown while [show]: [title], [text], a [dismissLabel] button running
 * [onDismiss] and a [confirmLabel] button running [onConfirm] (in the error colour when
 * [destructive]).
 */
@Composable
fun ConfirmDialog(
    show: Boolean,
    onDismissRequest: () -> Unit,
    title: String,
    text: String,
    dismissLabel: String,
    confirmLabel: String,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    modifier: Modifier? = null,
    destructive: Boolean = false,
) {
    // Returning before AlertDialog means that once show turns false, the dialog leaves
    // composition.
    if (!show) return
    // The dismiss button runs onDismiss, while a back press or a tap outside runs
    // onDismissRequest; the two are separate callbacks.
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = {
            TextButton(onClick = onConfirm) {
                // Only the confirm label changes colour; the dismiss label keeps the button's
                // default.
                Text(confirmLabel, color = if (destructive) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.primary)
            }
        },
        modifier = modifier ?: Modifier,
        dismissButton = { TextButton(onClick = onDismiss) { Text(dismissLabel) } },
        title = { Text(title) },
        text = { Text(text) },
    )
}
