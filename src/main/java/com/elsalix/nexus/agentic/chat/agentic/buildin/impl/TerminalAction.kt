/*
 * Names the actions of a terminal tool; fromDisplayName turns "open and exec" into OPEN_AND_EXEC
 * and gives null for unknown names.
 */
package com.elsalix.nexus.agentic.chat.agentic.buildin.impl

/** 终端工具支持的操作。 */
public enum class TerminalAction {
    /** 打开或复用终端。 */
    OPEN,

    /** 重置终端并执行命令。 */
    OPEN_AND_EXEC,

    /** 在终端执行命令。 */
    EXEC,

    /** 查询后台任务结果。 */
    READ_ASYNC_RESULT,

    CLOSE;

    public companion object {
        public fun fromDisplayName(name: String): TerminalAction? =
            runCatching { valueOf(name.replace(" ", "_").uppercase()) }.getOrNull()
    }
}
