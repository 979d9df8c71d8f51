package com.elsalix.nexus.agentic.app.ui.nexus.model

/**
 * The takeover page's default switch is on only for Nexus.
 */
enum class TakeoverTarget { NativeAssistant, Nexus }
