package com.elsalix.nexus.agentic.app.ui.nexus.model

import unnamed.TakeoverDraft
import unnamed.TakeoverRuleFormSnapshot

enum class TakeoverTarget { NativeAssistant, Nexus }

// One pattern a line: each trimmed, blank lines dropped.
fun TakeoverDraft.normalizedPatterns(): List<String> =
    patterns.lineSequence().map { it.trim() }.filter { it.isNotEmpty() }.toList()

// SettingsStatesKt.toNormalizedTakeover, which waits for the execution rules' types to compile.
fun TakeoverDraft.normalized(): TakeoverDraft =
    copy(saved = TakeoverRuleFormSnapshot(name.trim(), target, enabled, normalizedPatterns()))
