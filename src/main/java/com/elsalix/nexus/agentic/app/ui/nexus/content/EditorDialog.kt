package com.elsalix.nexus.agentic.app.ui.nexus.content

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable

/**
 * A settings editor page: its content, with back closing it. [title] names what is edited.
 */
@Composable
fun editorDialog(createMode: Boolean, title: () -> Any?, onBack: () -> Unit, content: @Composable () -> Unit) {
    // In create mode this handler is off, so back goes to an outer handler.
    BackHandler(enabled = !createMode, onBack = onBack)
    content()
}
