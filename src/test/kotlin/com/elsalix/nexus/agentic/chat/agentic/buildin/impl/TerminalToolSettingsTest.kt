package com.elsalix.nexus.agentic.chat.agentic.buildin.impl

import com.elsalix.nexus.agentic.chat.agentic.buildin.BuiltinToolRegistry
import com.elsalix.nexus.agentic.repo.AgenticRepositories
import com.elsalix.nexus.agentic.runtime.settings.model.RuntimeExecutionRuleEnabledMode
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import com.elsalix.nexus.agentic.AppTestRunner
import unnamed.RuleDto
import unnamed.SettingsCodec

@RunWith(AppTestRunner::class)
class TerminalToolSettingsTest {
    @Test
    fun terminalToolFromAppStartRefusesWhatASavedRuleBlocks() = runBlocking<Unit> {
        val files = AgenticRepositories.getContext().filesDir
        // Waits for App's seeding so that the rule written next is not replaced by it.
        withTimeout(10_000) { while (!files.resolve("rules.execution.json").isFile) delay(20) }
        val rule = RuleDto("r1", "no forbidden", RuntimeExecutionRuleEnabledMode.Enabled, listOf("forbidden"))
        AgenticRepositories.writeJson("rules.execution", SettingsCodec.encodeExecutionRules(listOf(rule)))
        // The tool comes from the registry App filled at start, so it must read the saved rules
        // rather than a list passed in.
        val terminal = BuiltinToolRegistry.find("terminal")!!
        assertEquals(
            "Error: command blocked by execution rule \"no forbidden\".",
            terminal.execute("""{"action":"exec","command":"echo forbidden"}"""),
        )
        // Closes any terminal session the tool kept open.
        terminal.execute("""{"action":"close"}""")
    }
}
