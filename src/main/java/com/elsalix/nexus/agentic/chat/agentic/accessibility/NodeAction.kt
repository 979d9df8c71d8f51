/*
 * Names the five kinds of action a node can perform, scrolling included.
 */
package com.elsalix.nexus.agentic.chat.agentic.accessibility

/** 节点可执行的动作类型 */
enum class NodeAction {
    CLICK,
    LONG_CLICK,
    SET_TEXT,
    SCROLL_FORWARD,
    SCROLL_BACKWARD
}
