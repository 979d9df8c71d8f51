package com.elsalix.nexus.agentic.app.ui.nexus.content

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.res.stringResource
import com.elsalix.nexus.agentic.R
import com.elsalix.nexus.agentic.app.ui.infra.component.settings.SettingsSectionLayout
import unnamed.ExecutionRulesUiState
import unnamed.LinkItemSpec
import unnamed.RuleDto
import unnamed.SettingChanged
import unnamed.SettingSelected
import unnamed.SettingsSection
import unnamed.SettingsSectionSpec

// The two cards of the execution rules list (ComposeBlock case 3), written from their arguments.

/** A card's content lambda: the composable body, invoked with the composer handed in. */
abstract class ColumnBody(private val body: @Composable ColumnScope.() -> Unit) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(p1: ColumnScope, p2: Composer, p3: Int) {
        (body as ComposableLambda).invoke(p1, p2, p3)
    }
}

/** The rules' card: each rule with its patterns; a tap hands its index to [onSelect], a switch to [onToggle]. */
class ExecutionRulesContent(scope: Any?, state: ExecutionRulesUiState, onSelect: (Int) -> Unit, onToggle: (Int) -> Unit) : ColumnBody({
    @Suppress("UNCHECKED_CAST")
    val rows = (state.items as List<RuleDto>).mapIndexed { index, rule ->
        LinkItemSpec("execution.rule.$index", rule.ruleName, rule.patterns.orEmpty().joinToString(", "))
    }
    SettingsSection(SettingsSectionSpec(null, SettingsSectionLayout.GroupedCard, rows)) { event ->
        when (event) {
            is SettingSelected -> onSelect(event.key.removePrefix("execution.rule.").toInt())
            is SettingChanged -> onToggle(event.key.removePrefix("execution.rule.").toInt())
        }
    }
})

/** The add card: one row that runs [onAdd]. */
class ExecutionRulesItemContent(scope: Any?, state: ExecutionRulesUiState, onAdd: (Any?) -> Unit, kind: Int) : ColumnBody({
    SettingsSection(SettingsSectionSpec(null, SettingsSectionLayout.GroupedCard,
        listOf(LinkItemSpec("execution.rule.add", stringResource(R.string.execution_rules_add), null, !state.isSaving)))) { onAdd(Unit) }
})
