package com.elsalix.nexus.agentic.app.ui.nexus.model

import com.elsalix.nexus.agentic.chat.LlmErrorCode
import unnamed.MessagePart

/**
 * The home chat's types that HomeComposables and HomeChatViewModel take from this package; the
 * state, messages, intents and events are in unnamed/HomeChatStates.kt.
 */
data class ErrorPart(val text: String, val code: LlmErrorCode?) : MessagePart

/**
 * name may be null while id may not, so code that shows a call must handle a missing name.
 */
data class ToolCall(val name: String?, val id: String, val state: HomeToolState)

enum class HomeToolState { Running, Succeeded, Failed }

enum class ActionSource { User, Agent }

/** What the chat runtime reports while a reply streams. */
interface ToolRunningState
