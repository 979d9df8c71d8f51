@file:JvmName("EditableFields")

package unnamed

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Vertical space between form rows. */
@Composable
fun formSpacer(modifier: Modifier?) {
    // A null modifier means the empty Modifier; the 12dp height is always added.
    Spacer((modifier ?: Modifier).height(12.dp))
}
