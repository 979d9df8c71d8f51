/*
 * Declares six tool parameter types as a plain enum, from String to Array.
 */
package com.elsalix.nexus.agentic.chat

internal enum class ToolParameterType {
    String,
    Int,
    Boolean,
    Number,
    Object,
    Array,
}
