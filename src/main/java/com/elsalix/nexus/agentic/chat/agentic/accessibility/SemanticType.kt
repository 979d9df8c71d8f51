/*
 * Defines thirteen labels that tag a semantic node by kind, from buttons and inputs to containers.
 */
package com.elsalix.nexus.agentic.chat.agentic.accessibility

/** 语义节点类型标签 */
enum class SemanticType {
    BUTTON,
    INPUT,
    TEXT,
    IMAGE,
    LIST,
    LIST_ITEM,
    SWITCH,
    CHECKBOX,
    TAB,
    CHIP,
    TOOLBAR,
    DIALOG,
    CONTAINER
}
