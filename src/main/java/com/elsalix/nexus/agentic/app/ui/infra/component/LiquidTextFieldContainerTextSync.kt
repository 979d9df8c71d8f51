package com.elsalix.nexus.agentic.app.ui.infra.component

import unnamed.MutableStateHolder
import unnamed.TextFieldValue
import unnamed.TextRangeCoercer

internal suspend fun syncTextFieldValue(text: String, textState: MutableStateHolder<TextFieldValue>) {
    // Skipping equal text keeps the current selection and avoids a needless state write.
    if (text == textState.value.text.text) return
    // Collapses the selection to a caret at the end of the new text.
    textState.value = textState.value.copyWithText(text, TextRangeCoercer.textRange(text.length, text.length))
}
