package com.elsalix.nexus.agentic.app.ui.nexus.content

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elsalix.nexus.agentic.R
import com.elsalix.nexus.agentic.runtime.settings.model.RuntimeExecutionRuleEnabledMode
import unnamed.ExecutionRuleError
import unnamed.ExecutionRulesUiState
import unnamed.RuleDto
import unnamed.SettingChanged
import unnamed.SettingEvent
import unnamed.SettingSelected
import unnamed.settingRow

// The two cards of the execution rules list (ComposeBlock case 3), written from their arguments.

/** A card's content lambda: the composable body, invoked with the composer handed in. */
abstract class ColumnBody(private val body: @Composable ColumnScope.() -> Unit) : (ColumnScope, Composer, Int) -> Unit {
    /**
     * body must be a ComposableLambda. Any other function fails this cast with a
     * ClassCastException.
     */
    override fun invoke(p1: ColumnScope, p2: Composer, p3: Int) {
        (body as ComposableLambda).invoke(p1, p2, p3)
    }
}

/**
 * The rules' card: the loading row, or each rule with its mode and patterns, then the inline error.
 * A tap reports [SettingSelected] to [onSelect], a rule's switch (on: any mode but disabled)
 * [SettingChanged] to [onToggle].
 */
class ExecutionRulesContent(scope: Any?, state: ExecutionRulesUiState, onSelect: (SettingEvent) -> Unit, onToggle: (SettingChanged) -> Unit) : ColumnBody({
    /**
     * The cast is unchecked. An element that is not a RuleDto fails only when it is read as one.
     */
    @Suppress("UNCHECKED_CAST")
    val rules = state.items as List<RuleDto>
    /**
     * The loading row shows only while there are no rules. A reload keeps the rules on screen.
     */
    if (state.isLoading && rules.isEmpty()) settingRow("loading", stringResource(R.string.execution_rules_loading), null, false, null, null, null)
    rules.forEachIndexed { index, rule ->
        val key = "execution.rule.$index"
        // Dividers go between rules, never above the first.
        if (index > 0) HorizontalDivider()
        // Patterns null give the subtitle "label · " with nothing after the dot. Two patterns "a"
        // and "b" give "label · a, b".
        settingRow(key, rule.ruleName, modeLabel(rule.enabledMode) + " · " + rule.patterns.orEmpty().joinToString(", "), !state.isSaving,
            { onSelect(SettingSelected(key)) }, rule.enabledMode != RuntimeExecutionRuleEnabledMode.Disabled) { onToggle(SettingChanged(key, it)) }
    }
    (state.inlineError as ExecutionRuleError?)?.message?.let {
        Text(it, color = MaterialTheme.colorScheme.error, modifier = Modifier.padding(16.dp))
    }
})

/** The add card: one row that runs [onAdd]. */
class ExecutionRulesItemContent(scope: Any?, state: ExecutionRulesUiState, onAdd: (Any?) -> Unit, kind: Int) : ColumnBody({
    // Disabled while saving, like the rule rows, so no add starts during a write.
    settingRow("execution.rule.add", stringResource(R.string.execution_rules_add), null, !state.isSaving, { onAdd(Unit) }, null, null)
})
