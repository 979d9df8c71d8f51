/*
 * Pushes outside text into the field state only when it differs, so equal text keeps the current
 * selection, while new text puts the cursor at its end.
 */
package com.elsalix.nexus.agentic.app.ui.infra.component

import unnamed.MutableStateHolder
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

internal suspend fun syncTextFieldValue(text: String, textState: MutableStateHolder<TextFieldValue>) {
    if (text == textState.value.text) return
    textState.value = textState.value.copy(text, TextRange(text.length, text.length))
}
