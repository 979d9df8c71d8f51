package com.elsalix.s3ss10n.ext.protocol

/** A wire protocol (OpenAI-compatible, DeepSeek, Anthropic): its contract is unnamed.ChatApi. */
typealias Protocol = unnamed.ChatApi
