/*
 * Declares the two error codes, ConfigRequired and TurnConflict, as a plain enum.
 */
package com.elsalix.nexus.agentic.chat

enum class LlmErrorCode {
    ConfigRequired,
    TurnConflict,
}
